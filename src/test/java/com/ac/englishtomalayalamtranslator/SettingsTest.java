/*
 * Checks the settings screen: each row must start the right intent and the back image must finish
 * the activity. The end slot must show a native ad when one fills, else a house ad from the ad
 * settings JSON. Expected intents are written as strings or classes and compared through
 * HomeTest's name and what helpers.
 */
package com.ac.englishtomalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.ac.englishtomalayalamtranslator.ui.*;
import com.google.android.gms.ads.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adcore.AdConfigKeys;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static Activity settings() {
        return AppDriver.start(new Intent(AppDriver.app(), SettingActivity.class));
    }

    @Test
    public void rowsStartTheirScreensAndBackCloses() {
        Activity a = settings();
        // Each row pairs a view id with its expected target: an action and URL string for links
        // and sharing, or an activity class for in-app screens.
        Object[][] rows = {
                {R.id.privacyll, "VIEW " + HomeTest.PRIVACY}, {R.id.sharell, "share " + HomeTest.URL},
                {R.id.ratell, "VIEW " + a.getString(R.string.urlShorter)}, {R.id.moreappll, "VIEW " + HomeTest.DEV},
                {R.id.spellquizll, QuizActivity.class}, {R.id.missingwordll, MissingWordActivity.class},
                {R.id.translatell, MalyalmOnlineTranslatorActivity.class}, {R.id.dictionaryll, MalyalmMainActivity_New.class},
                {R.id.idiomsll, LearnIdiomsPhrasesList.class}, {R.id.conversionll, ConversationActivity.class},
                {R.id.pronouncell, PronounceActivity.class}};
        for (Object[] row : rows) {
            a.findViewById((Integer) row[0]).performClick();
            // The resource entry name labels a failing assertion with the row that broke.
            assertEquals(a.getResources().getResourceEntryName((Integer) row[0]), HomeTest.name(row[1]),
                    HomeTest.what(AppDriver.nextStarted()));
        }
        // Each click must start exactly one intent, so none is left over after the loop.
        assertNull(AppDriver.nextStarted());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.backImg).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void endSlotShowsNativeAdElseHouseAd() {
        // The next native load fills with this headline, which must be the only visible text in
        // the slot.
        AdLoader.fillNextLoad("Learn ten words a day");
        ViewGroup slot = settings().findViewById(R.id.setNativeEnd);
        assertEquals("[Learn ten words a day]", AppDriver.visibleTexts(slot).toString());

        // Stores ad settings that list one house app. A second settings screen, with no fill
        // queued, must show that app's name in the same slot.
        AdConfigKeys.putString(AdConfigKeys.adSettingsJson, "{\"status\":\"1\",\"data\":{\"app_id\":\"12\","
                + "\"custom_ads_app_list\":[{\"app_id\":\"8\",\"app_name\":\"Daily Word Quiz\","
                + "\"app_package\":\"com.example.dailywordquiz\",\"app_icon\":\"images/icon8.png\","
                + "\"app_banner\":\"images/banner8.png\",\"app_type\":\"web\",\"app_link\":\"https://quiz.example/daily-word\"}]}}");
        ViewGroup house = settings().findViewById(R.id.setNativeEnd);
        assertTrue(AppDriver.visibleTexts(house).toString(), AppDriver.visibleTexts(house).contains("Daily Word Quiz"));
    }
}
