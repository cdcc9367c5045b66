// Stand-in for the shared part of the Google Mobile Ads full-screen formats (app-open, interstitial).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenStandIn {
    /** The ad shown and not yet dismissed, or null. */
    protected static FullScreenStandIn shown;
    private FullScreenContentCallback callback;

    /** Answers a load on the main looper: the ad when the test asked for a fill, else no fill. */
    protected static <T> void answer(final boolean fill, final AdLoadCallback<T> callback, final T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) callback.onAdLoaded(ad);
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
