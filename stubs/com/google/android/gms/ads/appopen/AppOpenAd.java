// Stand-in for Google Mobile Ads app-open ad: no ad server, loads answer no fill unless a test calls fillNextLoad().
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandIn;

public class AppOpenAd extends FullScreenStandIn {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    private static boolean fillNext;
    private static String lastAdUnitId;

    /** Test hook: the next app-open load answers onAdLoaded. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    /** Test hook: the ad unit of the latest load. */
    public static String lastAdUnitId() {
        return lastAdUnitId;
    }

    /** Test hook: the app-open ad shown and not yet dismissed, or null. */
    public static AppOpenAd shownAd() {
        return shown instanceof AppOpenAd ? (AppOpenAd) shown : null;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        lastAdUnitId = adUnitId;
        answer(fillNext, callback, new AppOpenAd());
        fillNext = false;
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
