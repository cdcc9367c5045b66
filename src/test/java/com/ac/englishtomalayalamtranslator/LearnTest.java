/*
 * Drives the learning screens reached from home and checks each list against the asset it comes
 * from. rows forces a tall layout so the ListView creates a child for each row, then joins each
 * child's visible texts with a tab. assetPairs turns a JSON asset into the same tab-joined form,
 * or splits a text asset into lines. The tests compare the two, check the empty view, and check
 * item clicks that start activities or speak words. They also check favourites saved from the
 * translator.
 */
package com.ac.englishtomalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ac.englishtomalayalamtranslator.ui.ConversationActivity;
import com.ac.englishtomalayalamtranslator.ui.FavouritListActivity;
import com.ac.englishtomalayalamtranslator.ui.IdiomsListActivity;
import com.ac.englishtomalayalamtranslator.ui.InspireActivity;
import com.ac.englishtomalayalamtranslator.ui.LearnIdiomsPhrasesList;
import com.ac.englishtomalayalamtranslator.ui.LearnSpellActivity;
import com.ac.englishtomalayalamtranslator.ui.MalyalmMainActivity_New;
import com.ac.englishtomalayalamtranslator.ui.MalyalmOnlineTranslatorActivity;
import com.ac.englishtomalayalamtranslator.ui.PharsesListActivity;
import com.ac.englishtomalayalamtranslator.ui.PronounceActivity;
import com.ac.englishtomalayalamtranslator.ui.SentencesActivity;
import com.ac.englishtomalayalamtranslator.utils.AssetUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * Starts the given activity class through AppDriver, using an explicit intent built on the
     * application context.
     */
    private static Activity start(Class<?> screen) {
        return AppDriver.start(new Intent(AppDriver.app(), screen));
    }

    /** The rows the screen's list shows, each "English\tMalayalam". */
    private static List<String> rows(Activity screen) {
        ListView list = screen.findViewById(R.id.pairList);
        // A ListView only creates children for rows that fit, so the exact 480 by 20000 pixel size
        // lets these lists get a child for each row. Rows below that height would be missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> rows = new ArrayList<>();
        // Each row's visible texts are joined with a tab, so a two-text row reads like
        // "river\tപുഴ", the same form assetPairs builds.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join("\t", AppDriver.visibleTexts(list.getChildAt(i))));
        }
        return rows;
    }

    private static List<String> assetPairs(String asset) throws Exception {
        String text = AssetUtils.readAsset(AppDriver.app(), asset);
        // A .txt asset is read as one row per line, already tab-separated. trim drops a trailing
        // newline so no empty last row appears.
        if (asset.endsWith(".txt")) {
            return Arrays.asList(text.trim().split("\n"));
        }
        // A JSON asset is an array of objects whose en and ml fields become one row each. A
        // missing field throws JSONException and fails the test.
        JSONArray array = new JSONArray(text);
        List<String> pairs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            pairs.add(array.getJSONObject(i).getString("en") + "\t" + array.getJSONObject(i).getString("ml"));
        }
        return pairs;
    }

    @Test
    public void homeCardsOpenScreensListingTheirContent() throws Exception {
        Activity home = start(MalyalmMainActivity_New.class);
        // Consumes the intents already queued by home, so each nextStarted in the loop belongs to
        // the card just clicked.
        AppDriver.waitFor(() -> AppDriver.nextStarted() == null);
        // Each row holds the card id, the activity it must start, and the asset that list must
        // match. A null asset means the expected rows are built in the loop instead.
        Object[][] table = {
                {R.id.idiomscard, IdiomsListActivity.class, "idioms.json"},
                {R.id.phrasescard, PharsesListActivity.class, "phrases.json"},
                {R.id.sentensecard, SentencesActivity.class, "sentences.json"},
                {R.id.learnconversation, ConversationActivity.class, "conversation.json"},
                {R.id.learnquote, InspireActivity.class, "quotes.json"},
                {R.id.explorewordcard, LearnSpellActivity.class, "dictionary.txt"},
                {R.id.cardPronounces, PronounceActivity.class, "dictionary.txt"},
                {R.id.favritescard, FavouritListActivity.class, null},
                {R.id.idimsphrasescard, LearnIdiomsPhrasesList.class, null},
        };
        for (Object[] row : table) {
            home.findViewById((Integer) row[0]).performClick();
            Intent started = AppDriver.nextStarted();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            Activity screen = AppDriver.start(started);
            // With no asset, favourites are expected empty, and the idioms-and-phrases entry lists
            // two fixed rows, each an English title and its Malayalam label from string resources.
            List<String> expected = row[2] != null ? assetPairs((String) row[2])
                    : screen instanceof FavouritListActivity ? new ArrayList<String>()
                    : Arrays.asList(screen.getString(R.string.title_idioms) + "\t" + screen.getString(R.string.idioms_ml),
                    screen.getString(R.string.title_phrases) + "\t" + screen.getString(R.string.phrases_ml));
            List<String> shown = rows(screen);
            // Only the dictionary asset is compared sorted on both sides, so a different order
            // still passes.
            if (row[2] != null && row[2].toString().endsWith(".txt")) {
                shown.sort(null); // the dictionary lists in random order
                expected = new ArrayList<>(expected);
                expected.sort(null);
            }
            assertEquals(expected, shown);
            View empty = ((ListView) screen.findViewById(R.id.pairList)).getEmptyView();
            // The empty view must be visible only when no rows are expected, which here is only
            // the favourites screen.
            assertEquals(expected.isEmpty() ? View.VISIBLE : View.GONE, empty.getVisibility());
        }
    }

    @Test
    public void idiomsAndPhrasesEntryOpensBothLists() {
        Activity entry = start(LearnIdiomsPhrasesList.class);
        ListView list = entry.findViewById(R.id.pairList);
        // Called for its layout side effect alone, so the list has the child views that
        // performItemClick needs.
        rows(entry);
        for (Class<?> screen : new Class<?>[] {IdiomsListActivity.class, PharsesListActivity.class}) {
            // Position 0 is idioms and 1 is phrases, the order of the two fixed rows checked in
            // the home test.
            int i = screen == IdiomsListActivity.class ? 0 : 1;
            list.performItemClick(list.getChildAt(i), i, i);
            assertEquals(screen.getName(), AppDriver.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void pronounceTapSpeaksTheWord() {
        Activity screen = start(PronounceActivity.class);
        // Takes the English half of the third row so the spoken text can be compared after the
        // tap.
        String word = rows(screen).get(2).split("\t")[0];
        ListView list = screen.findViewById(R.id.pairList);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(word, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void translatorSaveShowsInFavouritesNewestFirst() {
        Activity translator = start(MalyalmOnlineTranslatorActivity.class);
        // The middle pair has an empty English word. Saving it must show no toast and add nothing,
        // so favourites hold only two rows.
        String[][] pairs = {{"river", "പുഴ"}, {"", "ഒന്നും"}, {"tree", "മരം"}};
        for (String[] pair : pairs) {
            // Reset before each save so a missing toast reads as null rather than the previous
            // pair's message.
            ShadowToast.reset();
            ((TextView) translator.findViewById(R.id.englishEdt)).setText(pair[0]);
            ((TextView) translator.findViewById(R.id.gujratiEdt)).setText(pair[1]);
            translator.findViewById(R.id.save_txt).performClick();
            assertEquals(pair[0].isEmpty() ? null : "Add Record Successfully", ShadowToast.getTextOfLatestToast());
        }
        // Favourites list the most recently saved pair first.
        assertEquals(Arrays.asList("tree\tമരം", "river\tപുഴ"), rows(start(FavouritListActivity.class)));
    }
}
