/*
 * Shows an app-open ad when the process comes to the foreground and keeps one loaded ad ready for
 * the next time. The constructor registers for per-activity callbacks, which track the activity to
 * show on, and for process lifecycle events, whose ON_START (routed through
 * AppOpenManager_LifecycleAdapter) calls showAdIfAvailable. That method shows the held ad if it is
 * fresh and no ad is already on screen, and otherwise starts a load; dismissing a shown ad clears
 * it and loads the next one. The unit id comes from AdConfigKeys, which FirebaseConfigManager
 * fills, unless test ads are on.
 */
package com.ac.englishtomalayalamtranslator.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ac.englishtomalayalamtranslator.MalyalmTranslatorApp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import adcore.AdConfigKeys;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every instance and blocks a second show while one ad is up.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MalyalmTranslatorApp application;
    private Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load; 0 until the first ad arrives.
     */
    private long loadTime = 0;


    public AppOpenManager(MalyalmTranslatorApp myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * Freshness is counted in units of 36000 ms. Example with numUnits 1: an ad loaded 30000 ms
     * ago gives 30000 < 36000, true; one loaded 40000 ms ago gives false.
     */
    private boolean wasLoadedWithin(long numUnits) {
        long dateDifference = new Date().getTime() - this.loadTime;
        long numMilliSecondsPerUnit = 36000;
        return (dateDifference < (numMilliSecondsPerUnit * numUnits));
    }


    public void loadAd() {
        // Skips the request while a fresh ad is held, so that ad is not replaced.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    // A failed load leaves appOpenAd unchanged; the next foreground start tries
                    // again.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = createAdRequest();
        if(AllInOneAdsUtils.useTestAds){
            AppOpenAd.load(this.application,AppConstants.admobTestAppOpenId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
        } else {
            AppOpenAd.load(
                    this.application, AdConfigKeys.getValue(AdConfigKeys.ADMOB_NEW_APP_OPEN), request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
        }
    }


    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithin(1);
    }


    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback callback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad first makes isAdAvailable false, so the loadAd call
                            // below issues a new request instead of returning early.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The flag is set only once the ad is on screen, not when show is
                            // called.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(callback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Start and resume both record the activity, so the ad is shown over whichever activity is
        // in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that was not the current one.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
