/*
 * Runs the launch screen. It starts Firebase, analytics, remote config and the IronSource and
 * AppLovin SDKs, and starts Google Mobile Ads only when consent from an earlier session allows
 * ads. When online, it walks a fallback chain of full-screen ads: an app-open ad, then an AdMob
 * interstitial, then a native ad handed to FullScreenHolderActivity through a static field, then
 * an IronSource interstitial if one is ready. Each step passes to the next on failure, and each
 * shown-ad path and the final failure call startSimpleActivity to open the main screen.
 * isUserLeave and onPause stop later callbacks from navigating; offline, the main screen opens at
 * once.
 */
package com.ac.englishtomalayalamtranslator.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.customads.adtrack.CustomAdsClass;
import com.ac.englishtomalayalamtranslator.utils.AlarmReceiver;
import com.ac.englishtomalayalamtranslator.utils.AlarmScheduler;
import com.ac.englishtomalayalamtranslator.utils.AllInOneAdsUtils;
import com.ac.englishtomalayalamtranslator.utils.AppConstants;
import com.ac.englishtomalayalamtranslator.utils.FirebaseConfigManager;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import adcore.AdConfigKeys;
import helper.AppLogger;

public class MalyalmSplashActivity extends AppCompatActivity {

    boolean flag = true;
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;
    TextView txtVersion, qoutes_txt;
    FloatingActionButton btnSkip;
    Button skip_btn;
    AdLoader.Builder admobbuilder;
    NativeAd fbnativeAd;
    public static String placementId = "Interstitial_Ads";
    InterstitialAd interstitialFbAd;
    AllInOneAdsUtils allinoneads;
    /**
     * Starts at 10 and is replaced in onCreate by the integer stored under
     * AdConfigKeys.splashCountKey.
     */
    int count=10;
    /**
     * Used as the IronSource user id when the advertiser id comes back null or empty.
     */
    private final String FALLBACK_USER_ID = "userId";
    /**
     * Set by onUserLeaveHint and never cleared. Once it is set, the interstitial and native
     * callbacks neither open the main screen nor show an ad.
     */
    boolean isUserLeave = false;

    /**
     * Sets the user id, initialises IronSource with the given app key, attaches a listener that
     * only logs and toasts, and then starts an interstitial load. That interstitial is shown only
     * from the native-ad failure handler, and only if IronSource reports it ready by then.
     */
    private void initIronSource(String appKey, String userId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                AppLogger.logInfo("SPLASH","IRONSOURCE Splash onInterstitialAdReady");
                AppLogger.showToast(MalyalmSplashActivity.this,"onInterstitialAdReady");

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                AppLogger.logInfo("SPLASH","IRONSRC"+" Splash onInterstitialAdLoadFailed"+ironSourceError.getErrorMessage());
                AppLogger.showToast(MalyalmSplashActivity.this,"Ads is Failed"+ironSourceError.getErrorMessage());    }

            @Override
            public void onInterstitialAdOpened() {
                AppLogger.logInfo("SPLASH","Splash onInterstitialAdOpened");
            }

            @Override
            public void onInterstitialAdClosed() {
                AppLogger.logInfo("SPLASH","Splash onInterstitialAdClosed");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                AppLogger.logInfo("SPLASH","onInterstitialAdShowSucceeded");

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                AppLogger.logInfo("SPLASH","IRONSRC"+" onInterstitialAdShowFailed"+ironSourceError.getErrorMessage());
                AppLogger.showToast(MalyalmSplashActivity.this,"Ads is Failed"+ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClicked() {
                AppLogger.logInfo("SPLASH","onInterstitialAdClicked");
            }
        });
        IronSource.loadInterstitial();
    }


    /**
     * Fetches the advertiser id in doInBackground on a worker thread, then passes it to
     * initIronSource in onPostExecute on the main thread. The anonymous task keeps an implicit
     * reference to the activity, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(MalyalmSplashActivity.this);
            }
            @Override
            protected void onPostExecute(String advertiserId) {
                // if unable to get the advertiser Id , use default
                if (TextUtils.isEmpty(advertiserId)) {
                    advertiserId = FALLBACK_USER_ID;
                }
                AppLogger.logInfo("SPLASH","ads" + advertiserId);

                // init IronSource with the advertiser Id as the user Id,
                try {
                    // Any exception from the key lookup or the SDK setup is caught and printed.
                    // The ad chain started in onCreate carries on, only without an IronSource
                    // interstitial at its end.
                    initIronSource(AdConfigKeys.getConfigValue(AdConfigKeys.ironSourceKey),advertiserId);

                    IronSource.setUserId(advertiserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Holds the loaded app-open ad until it is dismissed or fails to show; both paths null it
     * before opening the main screen.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * First step of the chain. A load failure falls through to the interstitial. A loaded ad is
     * shown at once, and the main screen opens when it is dismissed or fails to show.
     */
    public void appopenloadAd() {
        AppLogger.logInfo("adsload", "appopenloadAd");
        // The ad unit is the test app-open id when AllInOneAdsUtils.useTestAds is set, otherwise
        // the remote-config value.
        AppOpenAd.load(
                this,
                AllInOneAdsUtils.useTestAds ? AppConstants.admobTestAppOpenId : AdConfigKeys.getConfigValue(AdConfigKeys.admobAppOpenKey),
                new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("addopen", loadAdError.getMessage());
                        loadAdmobInterstitialAds();
                    }

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        Log.d("addopen", "Ad was loaded.");
                        appOpenAd = ad;

                        appOpenAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("adsload", "Ad dismissed fullscreen content.");
                                        appOpenAd = null;
                                        startSimpleActivity();

                                    }
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        appOpenAd = null;
                                        startSimpleActivity();
                                    }
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d("adsload", "Ad showed fullscreen content.");

                                    }
                                });
                        // Shown straight from the load callback. Navigation is left to the content
                        // callback above, so the main screen opens only after the ad closes or
                        // fails to show.
                        ad.show(MalyalmSplashActivity.this);
                    }
                }
        );
    }
    com.google.android.gms.ads.interstitial.InterstitialAd mAdmobInterstitialAds;
    /**
     * Second step of the chain. The unit id is the test id in test mode, otherwise the config
     * value. For example, a config value of exactly "0" outside test mode makes no request and
     * goes straight to the native step, as a load failure does.
     */
    public void loadAdmobInterstitialAds() {
        String adIntId = AdConfigKeys.getConfigValue(AdConfigKeys.admobInterstitialKey);

        /*only for Test*/
        if (AllInOneAdsUtils.useTestAds) {
            adIntId = AppConstants.admobTestInterstitialId;
        }else{
            adIntId = AdConfigKeys.getConfigValue(AdConfigKeys.admobInterstitialKey);

        }
        AppLogger.logInfo("CUSTOM", "ADMOB INTER ::: " + AdConfigKeys.getConfigValue(AdConfigKeys.admobInterstitialKey));

        if (adIntId.equals("0")){
            loadOnlyAdmobSplashNativeAdsFullScreen();
            return;
        }

        // Create the InterstitialAd and set it up.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this,adIntId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        mAdmobInterstitialAds = interstitialAd;
                        AppLogger.logInfo("SPLASHN","ADMOB INTER ::: inside "+AdConfigKeys.getConfigValue(AdConfigKeys.admobInterstitialKey));
                        if (!isUserLeave) {
                            // startSimpleActivity starts the main screen and finishes the splash
                            // before show is called, so leaving this screen does not depend on the
                            // ad's dismissal.
                            startSimpleActivity();
                            if (mAdmobInterstitialAds != null) {
                                mAdmobInterstitialAds.show(MalyalmSplashActivity.this);
                            }

                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        AppLogger.logInfo("CUSTOM", "ADMOB INTER ::: " + loadAdError.getMessage());
                        mAdmobInterstitialAds=null;
                        loadOnlyAdmobSplashNativeAdsFullScreen();
                    }
                });


    }

    /**
     * Third step. It builds an AdLoader from the field admobbuilder, which onPause later checks. A
     * loaded native ad is parked in the static FullScreenHolderActivity.gadnativeads, the main
     * screen is started, and FullScreenHolderActivity is launched over it. A failure clears that
     * field, starts the main screen and shows the IronSource interstitial if it is ready.
     */
    public void loadOnlyAdmobSplashNativeAdsFullScreen() {
        Log.e("SPLASHN ::: ","Admob native inter -- " + AdConfigKeys.getConfigValue(AdConfigKeys.admobNativeKey));
        Log.e("Admob native inter",AdConfigKeys.getConfigValue(AdConfigKeys.admobNativeKey));

        if (AllInOneAdsUtils.useTestAds) {
            admobbuilder = new AdLoader.Builder(this, AppConstants.admobTestBannerId);
        }else{
            admobbuilder = new AdLoader.Builder(this,AdConfigKeys.getConfigValue((AdConfigKeys.admobNativeKey)));

        }


        AdLoader adLoader = admobbuilder.forNativeAd(
                new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd gadnativead) {
                        // Show the ad.
                        AppLogger.logInfo("splash","FullScreenHolderActivity.gadnativeads show done");
                        if (!isUserLeave) {
                            // The static field is the hand-off to FullScreenHolderActivity, so it
                            // is set before that activity is started.
                            FullScreenHolderActivity.gadnativeads = gadnativead;
                            startSimpleActivity();
                            if (FullScreenHolderActivity.gadnativeads != null) {
                                Intent adsIntent = new Intent(MalyalmSplashActivity.this, FullScreenHolderActivity.class);
                                startActivity(adsIntent);
                            }

                        }

                    }
                }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                if (!isUserLeave) {


                    FullScreenHolderActivity.gadnativeads = null;
                    startSimpleActivity();
                    // Last fallback: the interstitial loaded by initIronSource is shown only if it
                    // is ready by now; otherwise the user simply lands on the main screen.
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                        AppLogger.logInfo("splash","loadOnlyFBNativeSplashAdsforFullscreen  IronSource.showInterstitial ? "+IronSource.isInterstitialReady());

                    }

                }
            }
        })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();

        // No request is made while a native ad from an earlier load is still held in the static
        // field.
        if (FullScreenHolderActivity.gadnativeads == null) {
            AdRequest adrequest = new AdRequest.Builder().build();
            adLoader.loadAd(adrequest);
        }

    }




    /**
     * Firebase is initialised before analytics and the remote-config fetch, and the ad SDKs are
     * set up before the chain starts. The online branch starts the chain and the IronSource task;
     * the offline branch opens the main screen and finishes. Both branches then schedule the
     * alarm, start the AllInOneAdsUtils networks and preloads, and wire the skip button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_new);

        txtVersion = findViewById(R.id.txtVersion);
        btnSkip = findViewById(R.id.btnSkip);

        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(MalyalmSplashActivity.this).setAnalyticsCollectionEnabled(true);
        // Only consent given in an earlier session starts the SDK here; the home screen asks for it.
        if (UserMessagingPlatform.getConsentInformation(this).canRequestAds()) {
            // The initialisation result is ignored, and the chain's first load does not wait for
            // it.
            MobileAds.initialize(this,new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }

        (new FirebaseConfigManager()).fetchAndActivate();
        CustomAdsClass.setAdsPreferences();

//         Iron Source initialized
        IronSource.init(this, AdConfigKeys.getConfigValue(AdConfigKeys.ironSourceKey));

//         Max Ads initialized
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

            }
        });
        allinoneads = new AllInOneAdsUtils(this);
        count=AdConfigKeys.getConfigInt(AdConfigKeys.splashCountKey);

        // In test mode, IronSource's integration check also runs.
        if(AllInOneAdsUtils.useTestAds) {
            IntegrationHelper.validateIntegration(this);
        }
        CustomAdsClass.setAdsPreferences();
        if (CustomAdsClass.isConnectingToInternet(this)) {
            try {

                // The Handler posts to the main thread. After 15 seconds the skip button appears,
                // giving a way out if no ad step has navigated yet. The button is hidden again
                // right after this block, so it stays hidden until the delay ends.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        btnSkip.setVisibility(View.VISIBLE);
                    }
                }, 15000);

                appopenloadAd();

                startIronSourceInitTask();

            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLogger.logInfo("MainACT", "::: From internet chk() Method");
            startActivity(new Intent(this, MalyalmMainActivity_New.class));
            finish();
        }

        // Runs in both branches, even after finish() in the offline case, because finish only
        // takes effect after onCreate returns.
        AlarmScheduler.scheduleAlarm(this, AlarmReceiver.class, 18, 48);
        allinoneads.initAdsNetworks();
        allinoneads.preloadInterstitialAd();
        allinoneads.preloadNativeAd();
        btnSkip.setVisibility(View.GONE);
        // Skip opens the main screen, finishes the splash, and then reports the skip to
        // AllInOneAdsUtils.
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MalyalmSplashActivity.this, MalyalmMainActivity_New.class));
                finish();
                allinoneads.onAdsSkipped();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Pausing pauses IronSource and detaches its listener, so its callbacks stop reaching this
     * activity. A non-null admobbuilder means the native step was reached, and that case also ends
     * in finishAffinity.
     */
    @Override
    protected void onPause() {

        IronSource.onPause(this);
        IronSource.setInterstitialListener(null);

        // Once an ad is pending, leaving the splash closes the whole task
        if (mAdmobInterstitialAds != null) {
            mAdmobInterstitialAds.setFullScreenContentCallback(null);
            finishAffinity();
        }

        if (admobbuilder != null) {


            AppLogger.logInfo("admobbuilder", "inside method pause :: " + admobbuilder);
            admobbuilder.forNativeAd(null);
            admobbuilder.withAdListener(null);
            finishAffinity();
            AppLogger.logInfo("admobbuilder", "finishAffinity");
        }
        super.onPause();
    }


    /**
     * Called when the user leaves on their own, for example by pressing Home, before onPause.
     * Setting the flag here makes any interstitial or native load that finishes later skip both
     * its navigation and its show.
     */
    @Override
    protected void onUserLeaveHint() {
        AppLogger.logInfo("splash","userLeavehint :: "+isUserLeave);
        isUserLeave = true;
        super.onUserLeaveHint();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The shared exit of the ad chain: it opens MalyalmMainActivity_New and finishes the splash.
     */
    public void startSimpleActivity() {
        AppLogger.logInfo("SPLASH","SPLASH startSimpleActivity");
        startActivity(new Intent(this, MalyalmMainActivity_New.class));
        finish();
    }


}
