package com.ac.englishtomalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ac.englishtomalayalamtranslator.model.ListItem;
import com.ac.englishtomalayalamtranslator.utils.FirebaseConfigManager;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import adcore.AdConfigKeys;
import database.WordDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void searchFindsShippedWordAndSavedRecordsReadBackNewestFirst() {
        WordDatabaseHelper db = new WordDatabaseHelper(AppDriver.app());
        List<ListItem> found = db.searchWords("WAT");
        assertEquals("water", found.get(0).EnglishWord);
        assertEquals("വെള്ളം", found.get(0).HindiWord);
        assertTrue(db.searchWords("zzqx").isEmpty());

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

    /** Also issue 6, job 5: without a fresh ad foregrounding loads one, with one it shows it. */
    @Test
    public void foregroundingLoadsAppOpenAdThenShowsIt() {
        if (AppOpenAd.shownAd() != null) {
            AppOpenAd.shownAd().dismiss();
        }
        AppOpenAd.fillNextLoad();
        toForeground();
        assertNull(AppOpenAd.shownAd());

        toForeground();
        AppOpenAd shown = AppOpenAd.shownAd();
        assertNotNull(shown);
        shown.dismiss();

        // The dismissed ad is dropped: the next foregrounding (no fill) shows nothing.
        toForeground();
        assertNull(AppOpenAd.shownAd());
    }

    /** What lifecycle-process sends when the app leaves and comes back to the foreground. */
    private static void toForeground() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
