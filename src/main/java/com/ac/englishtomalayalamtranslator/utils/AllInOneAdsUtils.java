/*
 * Wraps AdMob loading and showing for one activity, with house ads from CustomAdsClass as the
 * fallback when AdMob fails or has nothing ready. The preloaded interstitial and native ad are
 * held in static fields, so all instances share them and they outlive the activity that loaded
 * them. adId picks each unit id: the test id first, then the server key, then the Remote Config
 * key. A call counter kept in the key store limits how often interstitials are shown.
 */
package com.ac.englishtomalayalamtranslator.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ac.englishtomalayalamtranslator.customads.adtrack.CustomAdsClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import adcore.AdConfigKeys;
import helper.AppLogger;

/**
 * The app's ads facade: AdMob banners, native ads and interstitials with the ids of the key store,
 * falling back to the house ads of CustomAdsClass when AdMob has nothing to show.
 */
public class AllInOneAdsUtils {

    /** When true, AdMob test ids from AppConstants replace the configured ids. */
    public static boolean useTestAds = false;

    private static final String TAG = "AllInOneAds";
    /** Key store entry counting showInterstitialAd calls across instances. */
    private static final String interstitialCallCount = "interstitialCallCount";

    /**
     * Holds at most one ready interstitial; null means none has loaded yet or the last one was
     * taken for showing.
     */
    private static InterstitialAd interstitialAd;
    /**
     * A native ad loaded ahead of time with no container; loadNativeAd hands it out once and
     * clears it.
     */
    private static NativeAd cachedNativeAd;

    private final Activity activity;

    public AllInOneAdsUtils(Activity activity) {
        this.activity = activity;
    }

    /** Configured id: the settings-server key first, the Remote Config key when that is empty. */
    private static String adId(String serverKey, String remoteKey, String testId) {
        if (useTestAds) {
            return testId;
        }
        String id = AdConfigKeys.getString(serverKey);
        // An empty server value means the Remote Config key is used instead.
        return id.isEmpty() ? AdConfigKeys.getConfigValue(remoteKey) : id;
    }

    /** Loads the house-ads settings; the splash has already started the network SDKs. */
    public void initAdsNetworks() {
        CustomAdsClass.loadAdsSettings(activity);
    }

    public void preloadInterstitialAd() {
        // Skips the request when an ad is already waiting, so repeated calls do not replace a
        // ready ad.
        if (interstitialAd != null) {
            return;
        }
        InterstitialAd.load(activity,
                adId(AdConfigKeys.ganInterstitialId, AdConfigKeys.ADMOB_INTRESTIAL_ID, AppConstants.admobTestInterstitialId),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // Only a loaded ad is stored. After a failure the field stays null, so the
                        // next preload or the fallback branch of showInterstitialAd tries again.
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        AppLogger.logInfo(TAG, "interstitial failed: " + loadAdError.getMessage());
                    }
                });
    }

    public void preloadNativeAd() {
        if (cachedNativeAd == null) {
            // A null container makes requestNativeAd cache the ad instead of showing it.
            requestNativeAd(null);
        }
    }

    public void preloadAds() {
        // Only the interstitial is preloaded here; loadAds preloads the native ad.
        preloadInterstitialAd();
    }

    public void loadAds() {
        preloadNativeAd();
    }

    /** The splash was skipped: its pending ads are dropped by the splash itself, so only log. */
    public void onAdsSkipped() {
        AppLogger.logInfo(TAG, "splash ads skipped");
    }

    public void loadBannerAd(ViewGroup container) {
        loadAdView(container, AdSize.BANNER, false);
    }

    public void showBannerAd(ViewGroup container) {
        // A container that already has children is left alone, so calling this again does not load
        // a second banner.
        if (container != null && container.getChildCount() == 0) {
            loadBannerAd(container);
        }
    }

    public void loadExitAd(ViewGroup container) {
        // Uses the banner unit id at medium-rectangle size, and falls back to the short house
        // banner on failure.
        loadAdView(container, AdSize.MEDIUM_RECTANGLE, true);
    }

    public void loadNativeAd(ViewGroup container) {
        if (cachedNativeAd != null) {
            showNative(container, cachedNativeAd);
            // Clearing the cache means the next call requests a fresh ad for its own container; no
            // new preload is started here.
            cachedNativeAd = null;
        } else {
            requestNativeAd(container);
        }
    }

    /** Shows an interstitial on every adFrequency-th call; the house full-screen ad when none is ready. */
    public void showInterstitialAd() {
        // Math.max raises a zero or negative frequency to 1, so every call shows an ad. With a
        // frequency of 3, the first two calls store counts 1 and 2 and return, and the third call
        // resets the count and shows.
        int frequency = Math.max(1, AdConfigKeys.getInt(AdConfigKeys.adFrequency));
        int calls = AdConfigKeys.getInt(interstitialCallCount) + 1;
        if (calls < frequency) {
            AdConfigKeys.putInt(interstitialCallCount, calls);
            return;
        }
        // The counter resets before showing, whether an AdMob ad or a house ad follows.
        AdConfigKeys.putInt(interstitialCallCount, 0);
        if (interstitialAd != null) {
            InterstitialAd ad = interstitialAd;
            // The field is cleared before show, so the same ad is never shown twice and the
            // preload on dismissal is not skipped by its null check.
            interstitialAd = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The next load starts only after dismissal, so the field stays empty while
                    // this ad is on screen.
                    preloadInterstitialAd();
                }
            });
            ad.show(activity);
        } else {
            // With nothing ready, the house full-screen ad shows now and a new AdMob load starts
            // for the next turn.
            CustomAdsClass.loadFullScreenAds(activity);
            preloadInterstitialAd();
        }
    }

    public void showLearnAd() {
        // Uses the same counter and frequency as showInterstitialAd.
        showInterstitialAd();
    }

    /**
     * shortHouseAd picks which house banner fills the container if AdMob fails.
     */
    private void loadAdView(final ViewGroup container, AdSize size, final boolean shortHouseAd) {
        if (container == null) {
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdSize(size);
        // Both the banner and the exit ad use the banner unit id.
        adView.setAdUnitId(adId(AdConfigKeys.ganBannerId, AdConfigKeys.ADMOB_BANNER_ID, AppConstants.admobTestBannerId));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is filled only when AdMob returns an ad, and the ad replaces any
                // house ad or older view it held.
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AppLogger.logInfo(TAG, "banner failed: " + loadAdError.getMessage());
                // If the container already shows something, the house ad is not added over it.
                if (container.getChildCount() > 0) {
                    return;
                }
                if (shortHouseAd) {
                    CustomAdsClass.loadShortBannerAds(activity, container);
                } else {
                    CustomAdsClass.loadBannerAds(activity, container);
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Loads a native ad into container, or into the cache when container is null. */
    private void requestNativeAd(final ViewGroup container) {
        new AdLoader.Builder(activity, adId(AdConfigKeys.ganNativeId, AdConfigKeys.ADMOB_NATIVE_ID, AppConstants.admobTestBannerId))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The container is fixed when the request starts, so a preload's ad goes
                        // to the cache. A loadNativeAd call made while that preload is in flight
                        // starts its own request.
                        if (container == null) {
                            cachedNativeAd = nativeAd;
                        } else {
                            showNative(container, nativeAd);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        AppLogger.logInfo(TAG, "native failed: " + loadAdError.getMessage());
                        // Only an empty container gets the house native ad; a failed preload with
                        // a null container only logs.
                        if (container != null && container.getChildCount() == 0) {
                            CustomAdsClass.loadNativeAds(activity, container);
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private void showNative(ViewGroup container, NativeAd nativeAd) {
        TextView text = new TextView(activity);
        text.setPadding(16, 16, 16, 16);
        // Shows the headline, with the body on a new line when there is one; no other native ad
        // assets are drawn.
        text.setText(nativeAd.getBody() == null ? nativeAd.getHeadline() : nativeAd.getHeadline() + "\n" + nativeAd.getBody());
        // Any earlier content, such as a house ad, is replaced.
        container.removeAllViews();
        container.addView(text);
        container.setVisibility(View.VISIBLE);
    }
}
