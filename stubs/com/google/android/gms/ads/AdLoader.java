// Stand-in for Google Mobile Ads native loader: no ad server, loads answer no fill unless a test calls fillNextLoad(headline).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private static String fillHeadline;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /** Test hook: the next native load answers onNativeAdLoaded with an ad carrying this headline. */
    public static void fillNextLoad(String headline) {
        fillHeadline = headline;
    }

    public void loadAd(AdRequest request) {
        final String headline = fillHeadline;
        fillHeadline = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (headline != null) {
                if (nativeListener != null) nativeListener.onNativeAdLoaded(new NativeAd(headline));
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * The context and ad unit are dropped, while the real builder keeps them for the request
         * it sends.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * Ignores the options, which the real builder applies to the ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener, adListener);
        }
    }
}
