// Stand-in for Google Mobile Ads interstitial ad: no ad server, loads answer no fill unless a test calls fillNextLoad().
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandIn;

public class InterstitialAd extends FullScreenStandIn {
    private static boolean fillNext;

    /** Test hook: the next interstitial load answers onAdLoaded. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    /** Test hook: the interstitial shown and not yet dismissed, or null. */
    public static InterstitialAd shownAd() {
        return shown instanceof InterstitialAd ? (InterstitialAd) shown : null;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        answer(fillNext, callback, new InterstitialAd());
        fillNext = false;
    }
}
