/*
 * Covers the splash ad flow and AllInOneAdsUtils: launching offline, without consent, with the
 * skip button, and with app-open, native and interstitial fills. It also covers house ads from
 * SETTINGS when network ads fail. Fills are queued on the ad SDK classes before launch, idle runs
 * the main looper so callbacks and delayed posts happen, and nextStarted is then read in order.
 * Setup and teardown clear FullScreenHolderActivity's static native ad and dismiss any shown
 * full-screen ad, since statics outlive a test in the same JVM.
 */
package com.ac.englishtomalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.englishtomalayalamtranslator.ui.FullScreenHolderActivity;
import com.ac.englishtomalayalamtranslator.ui.MalyalmMainActivity_New;
import com.ac.englishtomalayalamtranslator.utils.AllInOneAdsUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import adcore.AdConfigKeys;
import adcore.FullScreenAdActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashAdsTest {
    private static final String HOUSE_APP = "House Quiz App";
    /**
     * Ad settings with one house app of type android. Its name is what each container must show
     * when network ads fail.
     */
    private static final String SETTINGS = "{\"status\":\"1\",\"data\":{\"app_id\":\"12\",\"custom_ads_app_list\":["
            + "{\"app_id\":\"7\",\"app_name\":\"" + HOUSE_APP + "\",\"app_package\":\"com.example.housequiz\","
            + "\"app_icon\":\"images/q.png\",\"app_banner\":\"images/qb.png\",\"app_type\":\"android\","
            + "\"app_link\":\"https://play.google.com/store/apps/details?id=com.example.housequiz\"}]}}";

    @Before
    public void setUp() {
        AppDriver.startServer();
        FullScreenHolderActivity.gadnativeads = null;
    }

    @After
    public void tearDown() {
        // Runs pending main-thread work first, so an ad shown by a late callback is caught and
        // dismissed below.
        idle();
        FullScreenHolderActivity.gadnativeads = null;
        if (AppOpenAd.shownAd() != null) {
            AppOpenAd.shownAd().dismiss();
        }
        if (InterstitialAd.shownAd() != null) {
            InterstitialAd.shownAd().dismiss();
        }
        // Runs the work that dismissal triggers before the next test starts.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertStarted(Class<?> screen) {
        Intent next = AppDriver.nextStarted();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineLaunchOpensHomeAtOnce() {
        ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing all networks and the active network info makes the app see no connection, so
        // the splash must open home without waiting for ads.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = AppDriver.launch();
        assertStarted(MalyalmMainActivity_New.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutConsentNeitherSplashNorHomeStartsTheAdsSdk() {
        UserMessagingPlatform.getConsentInformation(AppDriver.app()).withholdConsent();
        // Records the SDK initialization count as a baseline instead of assuming zero.
        int before = MobileAds.initializeCalls();
        AppDriver.launch();
        idle();
        // Home is opened too, since home could also start the SDK.
        AppDriver.start(AppDriver.nextStarted());
        assertEquals(before, MobileAds.initializeCalls());
    }

    @Test
    public void skipButtonShowsAfter15SecondsAndOpensHome() {
        Activity splash = AppDriver.launch();
        View skip = splash.findViewById(R.id.btnSkip);
        idle();
        // With no fill, home opens once the looper idles. The splash stays, and its skip button
        // appears only after 15 seconds.
        assertStarted(MalyalmMainActivity_New.class);
        // At 14.9 seconds the button is still gone. The next 100 ms reach 15 seconds and must show
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14900));
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertStarted(MalyalmMainActivity_New.class);
    }

    @Test
    public void filledAppOpenAdIsShownAndHomeOpensWhenDismissed() {
        AppOpenAd.fillNextLoad();
        Activity splash = AppDriver.launch();
        idle();
        AppOpenAd ad = AppOpenAd.shownAd();
        assertNotNull(ad);
        // While the app-open ad is on screen nothing starts. Home follows only when it is
        // dismissed.
        assertNull(AppDriver.nextStarted());
        ad.dismiss();
        assertStarted(MalyalmMainActivity_New.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void filledNativeStepShowsTheAdFullScreenOverHome() {
        // A native ad cached earlier keeps the splash's own preload from taking the one fill.
        AllInOneAdsUtils cache = new AllInOneAdsUtils(host());
        AdLoader.fillNextLoad("Cached headline");
        // The cache's preload takes the first queued fill, and idling lets it finish before
        // launch.
        cache.preloadNativeAd();
        idle();
        AdLoader.fillNextLoad("Native headline");
        AppDriver.launch();
        idle();
        cache.loadNativeAd(new FrameLayout(AppDriver.app()));
        assertNull(AppOpenAd.shownAd());
        assertNull(InterstitialAd.shownAd());
        // The holder intent is read before home, so it must have been started first.
        Intent holder = AppDriver.nextStarted();
        assertStarted(MalyalmMainActivity_New.class);
        assertNotNull(holder);
        assertEquals(FullScreenHolderActivity.class.getName(), holder.getComponent().getClassName());
        Activity screen = AppDriver.start(holder);
        // The holder must show the fill the splash loaded, not the cached headline.
        assertEquals("Native headline", ((TextView) screen.findViewById(R.id.fullAdHeadline)).getText().toString());
    }

    @Test
    public void failedNetworkAdsFallBackToHouseAdsInEveryContainer() {
        AdConfigKeys.putString(AdConfigKeys.adSettingsJson, SETTINGS);
        AllInOneAdsUtils ads = new AllInOneAdsUtils(host());
        FrameLayout banner = new FrameLayout(AppDriver.app());
        FrameLayout nativeAd = new FrameLayout(AppDriver.app());
        FrameLayout exit = new FrameLayout(AppDriver.app());
        // No fill is queued, so each network load fails and the container falls back to the house
        // app from SETTINGS.
        ads.loadBannerAd(banner);
        ads.loadNativeAd(nativeAd);
        ads.loadExitAd(exit);
        idle();
        for (FrameLayout container : new FrameLayout[]{banner, nativeAd, exit}) {
            // Each container must end with a single child that shows the house app's name.
            assertEquals(1, container.getChildCount());
            assertTrue(AppDriver.visibleTexts(container).contains(HOUSE_APP));
        }
    }

    @Test
    public void interstitialShowsOnEveryAdFrequencyThCall() {
        AdConfigKeys.putString(AdConfigKeys.adSettingsJson, SETTINGS);
        // With frequency 3, only every third call to showInterstitialAd may show an ad.
        AdConfigKeys.putInt(AdConfigKeys.adFrequency, 3);
        AllInOneAdsUtils ads = new AllInOneAdsUtils(host());
        idle();
        // No network interstitial: the 3rd call shows the house full-screen ad.
        ads.showInterstitialAd();
        ads.showInterstitialAd();
        assertNull(AppDriver.nextStarted());
        ads.showInterstitialAd();
        assertStarted(FullScreenAdActivity.class);
        idle();

        // A network interstitial is now loaded. The count goes on, so calls four and five show
        // nothing, and the sixth shows the network ad without starting an activity.
        InterstitialAd.fillNextLoad();
        ads.preloadInterstitialAd();
        idle();
        ads.showInterstitialAd();
        ads.showInterstitialAd();
        assertNull(InterstitialAd.shownAd());
        ads.showInterstitialAd();
        assertNotNull(InterstitialAd.shownAd());
        assertNull(AppDriver.nextStarted());
    }

    private static Activity host() {
        // A plain, fully set-up activity hosts AllInOneAdsUtils apart from the app's own screens.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }
}
