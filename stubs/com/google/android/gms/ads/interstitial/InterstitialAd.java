// Stand-in for Google Mobile Ads interstitial ad: no ad server, loads answer no fill unless a test calls fillNextLoad().
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static boolean fillNext;
    private static InterstitialAd shown;
    private FullScreenContentCallback callback;

    /** Test hook: the next interstitial load answers onAdLoaded. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    /** Test hook: the ad shown and not yet dismissed, or null. */
    public static InterstitialAd shownAd() {
        return shown;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        final boolean fill = fillNext;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) callback.onAdLoaded(new InterstitialAd());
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
}
