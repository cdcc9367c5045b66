/*
 * Three Robolectric tests cover core paths of the app: search and saved records in the bundled
 * word database, Remote Config values read back through AdConfigKeys after a fetch, and the
 * app-open ad cycle as the user leaves and returns. Each test drives real app classes and idles
 * the main looper after asynchronous steps, so that queued callbacks run before the assertions.
 * The app-open test depends on static state in AppOpenAd and AllInOneAdsUtils. It therefore
 * dismisses any ad left showing before it starts, and restores the test-ad flag in a finally
 * block.
 */
package com.ac.englishtomalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ac.englishtomalayalamtranslator.model.ListItem;
import com.ac.englishtomalayalamtranslator.utils.AllInOneAdsUtils;
import com.ac.englishtomalayalamtranslator.utils.AppConstants;
import com.ac.englishtomalayalamtranslator.utils.FirebaseConfigManager;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import adcore.AdConfigKeys;
import database.WordDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void searchFindsShippedWordAndSavedRecordsReadBackNewestFirst() {
        WordDatabaseHelper db = new WordDatabaseHelper(AppDriver.app());
        // The upper-case query "WAT" still returns "water" as its first hit. A query that matches
        // nothing gives an empty list rather than null.
        List<ListItem> found = db.searchWords("WAT");
        assertEquals("water", found.get(0).EnglishWord);
        assertEquals("വെള്ളം", found.get(0).HindiWord);
        assertTrue(db.searchWords("zzqx").isEmpty());

        // The records get times "1000" and "2000". A second helper instance reads them back, so
        // they are stored in the database and not held by the helper. The "2000" record comes
        // first, which shows the newest-first order.
        db.addRecord(new ListItem("book", "പുസ്തകം", "1000", "word"));
        db.addRecord(new ListItem("tree", "മരം", "2000", "online"));
        List<ListItem> saved = new WordDatabaseHelper(AppDriver.app()).getFavourites();
        assertEquals(2, saved.size());
        assertEquals("tree", saved.get(0).EnglishWord);
        assertEquals("മരം", saved.get(0).HindiWord);
        assertEquals("2000", saved.get(0).time);
        assertEquals("online", saved.get(0).type);
        assertEquals("book", saved.get(1).EnglishWord);
    }

    @Test
    public void remoteConfigJsonIsWhatTheSplashKeysRead() {
        // FirebaseApp is initialised before FirebaseConfigManager touches Remote Config. Idling
        // the looper lets the fetch-and-activate callbacks finish before any value is read.
        FirebaseApp.initializeApp(AppDriver.app());
        new FirebaseConfigManager().fetchAndActivate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("YOUR_ADMOB_INTERSTITIAL_ID", AdConfigKeys.getConfigValue(AdConfigKeys.admobInterstitialKey));
        assertEquals("YOUR_IRONSOURCE_APP_KEY", AdConfigKeys.getConfigValue(AdConfigKeys.ironSourceKey));
        assertEquals("YOUR_ADMOB_APP_OPEN_ID", AdConfigKeys.getConfigValue(AdConfigKeys.admobAppOpenKey));
        assertEquals("YOUR_ADMOB_NATIVE_ID", AdConfigKeys.getConfigValue(AdConfigKeys.admobNativeKey));
        // Only the Remote Config JSON (not the built-in fallback) carries these two.
        assertEquals("English to Malayalam Translator", AdConfigKeys.getValue(AdConfigKeys.APP_NAME));
        assertEquals("https://play.google.com/store/apps/details?id=com.ac.englishtomalayalamtranslator",
                AdConfigKeys.getValue(AdConfigKeys.APP_LINK));
    }

    /** Leaving the app and coming back loads an app-open ad; the next return shows it. */
    @Test
    public void returningToTheAppLoadsAnAppOpenAdThenShowsIt() {
        // AppOpenAd.shownAd is static, so an ad left showing from earlier work would break the
        // null checks below.
        if (AppOpenAd.shownAd() != null) {
            AppOpenAd.shownAd().dismiss();
        }
        // The lambda stores each nextStarted result in a one-element array, because a lambda
        // cannot assign a local variable, and reports whether an intent has arrived. That intent
        // is the screen the splash starts.
        ActivityController<? extends Activity> splash = AppDriver.build(AppDriver.launcher()).setup();
        final Intent[] next = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> (next[0] = AppDriver.nextStarted()) != null));
        ActivityController<? extends Activity> home = AppDriver.build(next[0]).setup();
        splash.pause().stop().destroy(); // finished: Android stops and destroys it once home shows

        // fillNextLoad lets the next load succeed. The first return only triggers that load, which
        // is why nothing is shown yet.
        AppOpenAd.fillNextLoad();
        leaveAndReturn(home);
        assertNull(AppOpenAd.shownAd());

        leaveAndReturn(home);
        AppOpenAd shown = AppOpenAd.shownAd();
        assertNotNull(shown);
        shown.dismiss();

        // The dismissed ad is dropped: the next return (no fill) shows nothing.
        leaveAndReturn(home);
        assertNull(AppOpenAd.shownAd());

        // In test-ad mode only the test unit is asked for.
        AllInOneAdsUtils.useTestAds = true;
        // useTestAds is static, so the finally block resets it even if the return throws, and
        // later code sees real unit ids again.
        try {
            leaveAndReturn(home);
        } finally {
            AllInOneAdsUtils.useTestAds = false;
        }
        assertEquals(AppConstants.admobTestAppOpenId, AppOpenAd.lastAdUnitId());
    }

    /** The user leaves the app (Home), lifecycle-process's delay passes, and the user comes back. */
    private static void leaveAndReturn(ActivityController<? extends Activity> activity) {
        // Idling one second of looper time lets the lifecycle process's delayed background event
        // fire before the activity restarts. The final idle then runs the foreground callbacks
        // that load or show the ad.
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
