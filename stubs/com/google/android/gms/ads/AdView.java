// Stand-in for Google Mobile Ads banner: no ad server, loads answer no fill unless a test calls fillNextLoad().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static boolean fillNext;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** Test hook: the next banner load, of any AdView, answers onAdLoaded. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean fill = fillNext;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (fill) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }
}
