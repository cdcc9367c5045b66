// Stand-in for Google Mobile Ads app-open ad: no ad server, loads answer no fill unless a test calls fillNextLoad().
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    private static boolean fillNext;
    private static AppOpenAd shown;
    private FullScreenContentCallback callback;

    /** Test hook: the next app-open load answers onAdLoaded. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    /** Test hook: the ad shown and not yet dismissed, or null. */
    public static AppOpenAd shownAd() {
        return shown;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        final boolean fill = fillNext;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) callback.onAdLoaded(new AppOpenAd());
            else callback.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shown = this;
        if (callback != null) callback.onAdShowedFullScreenContent();
    }

    /** Test hook: the user closes the shown ad. */
    public void dismiss() {
        if (shown == this) shown = null;
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
