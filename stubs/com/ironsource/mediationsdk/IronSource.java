// Stand-in for IronSource: no ad server, interstitial loads answer no fill and nothing is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static InterstitialListener interstitialListener;

    public static void init(Context context, String appKey) {
    }

    public static void setUserId(String userId) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(509, "No fill"));
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        // Nothing is ever ready, so there is nothing to show.
    }

    public static void onPause(Activity activity) {
    }

    /** There is no advertising id here. */
    public static String getAdvertiserId(Context context) {
        return null;
    }
}
