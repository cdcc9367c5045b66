/*
 * Robolectric tests drive the home screen. They cover search and its result list, back handling
 * with the exit dialog, content drawn from assets, speech input, every card, drawer and bottom-bar
 * entry, and the rate and notification dialogs. Helpers turn each started intent into a short
 * string: a class name, "VIEW " plus the data, or "share " plus the shared text. A table can then
 * list the expected destinations as plain values. Dialogs are found by a view id they contain.
 * home starts the activity and discards the intents it starts on launch, so each test's
 * nextStarted calls see only what its own clicks started.
 */
package com.ac.englishtomalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ac.englishtomalayalamtranslator.ui.*;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Scanner;

import adcore.AdConfigKeys;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The app's own store page. Share, rate, feedback and the rate dialog are all expected to lead
     * here.
     */
    static final String URL = "https://play.google.com/store/apps/details?id=com.ac.englishtomalayalamtranslator";
    static final String DEV = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
    static final String PRIVACY = "https://privacy.example/privacy-policy.html";

    static Activity home() {
        Activity a = AppDriver.start(new Intent(AppDriver.app(), MalyalmMainActivity_New.class));
        while (AppDriver.nextStarted() != null) ;
        return a;
    }

    /** Class name of an explicit intent, "VIEW url", or "share <last line of the text>". */
    static String what(Intent i) {
        assertNotNull(i);
        // An explicit intent reduces to its target class name. A chooser wraps an ACTION_SEND, and
        // only the last line of its text is kept, because the checks compare just the link or fact
        // that ends the shared text.
        if (i.getComponent() != null) return i.getComponent().getClassName();
        if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
            Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            String text = send.getStringExtra(Intent.EXTRA_TEXT);
            return "share " + text.substring(text.lastIndexOf('\n') + 1).trim();
        }
        // Any other intent becomes its action without the "android.intent.action." prefix,
        // followed by its data. A view intent for the store page therefore reads "VIEW " followed
        // by the link.
        return i.getAction().replace("android.intent.action.", "") + " " + i.getData();
    }

    static Dialog shown(Integer viewId) {
        // Only dialogs still showing count, and the first one containing the view id wins. The
        // method returns null when no shown dialog has that view.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(viewId) != null) return d;
        return null;
    }

    @Test
    public void searchOpensDetailAndClearRestoresHome() {
        Activity a = home();
        EditText search = a.findViewById(R.id.searchEdt);
        ListView list = a.findViewById(R.id.wordList);
        // Typing hides the home sections and shows the result list. The translate card stays
        // visible and passes the raw typed text to the next screen as "headtranslation".
        search.setText("wat");
        assertEquals(View.VISIBLE, a.findViewById(R.id.listLayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.scrollview_selection).getVisibility());
        assertTrue(a.findViewById(R.id.translatecard).isShown() && a.findViewById(R.id.translatecard).performClick());
        assertEquals("wat", AppDriver.nextStarted().getStringExtra("headtranslation"));
        // "wat" gives exactly one row, whose visible texts are the English word and its meaning.
        // Clicking that row opens the detail screen, whose texts start with a back label.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("[water, വെള്ളം]", AppDriver.visibleTexts(row).toString());
        list.performItemClick(row, 0, 0);
        Activity detail = AppDriver.start(AppDriver.nextStarted());
        assertTrue(detail instanceof MalyalmDetailActivity);
        assertEquals("[Back, water, വെള്ളം]", AppDriver.visibleTexts(detail.findViewById(android.R.id.content)).toString());

        // Clear empties the search box and swaps the list back to the home sections.
        a.findViewById(R.id.ic_clear).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.listLayout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.scrollview_selection).getVisibility());
    }

    @Test
    public void backClearsSearchThenAsksBeforeExit() {
        Activity a = home();
        EditText search = a.findViewById(R.id.searchEdt);
        search.setText("house");
        // The first back press only clears a non-empty search and opens no dialog. Later presses
        // show the exit dialog.
        a.onBackPressed();
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.scrollview_selection).getVisibility());
        assertNull(shown(R.id.dialog_yes));

        a.onBackPressed();
        Dialog exit = shown(R.id.dialog_yes);
        // "No" closes the dialog without finishing. The same dialog object is used after the next
        // back press, where feedback opens the store page and "yes" finishes the activity.
        exit.findViewById(R.id.dialog_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        exit.findViewById(R.id.dialog_feedback).performClick();
        assertEquals("VIEW " + URL, what(AppDriver.nextStarted()));
        exit.findViewById(R.id.dialog_yes).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void wordOfTheDayAndSharedFactComeFromAssets() throws Exception {
        Activity a = home();
        String dictionary = read("dictionary.txt");
        // The word of the day and its meaning are joined with a tab and must match a whole line of
        // dictionary.txt. Padding the file with newlines lets its first and last lines match as
        // well.
        String pair = ((TextView) a.findViewById(R.id.selected_word_txt)).getText() + "\t"
                + ((TextView) a.findViewById(R.id.hindi_selected_word_txt)).getText();
        assertTrue(pair, ("\n" + dictionary + "\n").contains("\n" + pair + "\n"));

        String fact = ((TextView) a.findViewById(R.id.todayFacts)).getText().toString();
        // facts.json holds a "facts" array of objects with a "data" text. The fact on screen must
        // be one of these, and the share button must share exactly that text.
        JSONArray facts = new JSONObject(read("facts.json")).getJSONArray("facts");
        ArrayList<String> all = new ArrayList<>();
        for (int i = 0; i < facts.length(); i++) all.add(facts.getJSONObject(i).getString("data"));
        assertTrue(fact, all.contains(fact));
        a.findViewById(R.id.txtSharefact).performClick();
        assertEquals("share " + fact, what(AppDriver.nextStarted()));
    }

    static String read(String asset) throws Exception {
        // The \A delimiter makes Scanner return the whole stream as a single token, which is then
        // trimmed. An empty asset would make next throw. Try-with-resources closes the stream.
        try (Scanner s = new Scanner(AppDriver.app().getAssets().open(asset), "UTF-8").useDelimiter("\\A")) {
            return s.next().trim();
        }
    }

    @Test
    public void micAndVoiceCardAskForSpeechAndResultSearches() {
        Activity a = home();
        // Both the voice card and the mike icon ask for speech recognition with a result. Feeding
        // back RESULT_OK with one phrase runs the search, and because the mike goes last, "house"
        // is what remains in the box.
        for (int id : new int[]{R.id.voicesearchcard, R.id.ic_mike}) {
            a.findViewById(id).performClick();
            Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());
            ArrayList<String> said = new ArrayList<>();
            said.add(id == R.id.ic_mike ? "house" : "wat");
            shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, said));
        }
        assertEquals("house", ((EditText) a.findViewById(R.id.searchEdt)).getText().toString());
        ListView list = a.findViewById(R.id.wordList);
        assertEquals("[house, വീട്]", AppDriver.visibleTexts(list.getAdapter().getView(0, null, list)).toString());

        // With checkActivities on, starting an intent that no activity resolves throws. The mike
        // click therefore fails and shows the not-supported toast instead.
        shadowOf((Application) AppDriver.app()).checkActivities(true);
        a.findViewById(R.id.ic_mike).performClick();
        assertEquals(a.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsDrawerAndBottomBarStartTheirScreens() {
        Activity a = home();
        String share = "share " + URL, rate = "VIEW " + URL, more = "VIEW " + DEV;
        // Each row pairs a view id with what its click must start: an activity class, or a share
        // or view string in the form produced by what.
        Object[][] cards = {
                {R.id.settingcard, SettingActivity.class}, {R.id.translatecard, MalyalmOnlineTranslatorActivity.class},
                {R.id.favritescard, FavouritListActivity.class}, {R.id.idiomscard, IdiomsListActivity.class},
                {R.id.phrasescard, PharsesListActivity.class}, {R.id.sentensecard, SentencesActivity.class},
                {R.id.explorewordcard, LearnSpellActivity.class}, {R.id.learnquote, InspireActivity.class},
                {R.id.learnconversation, ConversationActivity.class}, {R.id.cardPronounces, PronounceActivity.class},
                {R.id.cardGames, QuizActivity.class}, {R.id.cardMissingWord, MissingWordActivity.class},
                {R.id.idimsphrasescard, LearnIdiomsPhrasesList.class}, {R.id.sharecard, share},
                {R.id.ratecard, rate}, {R.id.morecard, more}, {R.id.txtQuoteShare, share},
                {R.id.privacyll, "VIEW " + PRIVACY}, {R.id.sharell, share}, {R.id.ratell, rate}, {R.id.moreappll, more}};
        for (Object[] row : cards) {
            a.findViewById((Integer) row[0]).performClick();
            // The view's resource entry name serves as the failure message, so a failing row names
            // its view.
            assertEquals(a.getResources().getResourceEntryName((Integer) row[0]), name(row[1]), what(AppDriver.nextStarted()));
        }
        Object[][] menus = {
                {R.id.nav_word, InspireActivity.class}, {R.id.nav_quiz, QuizActivity.class},
                {R.id.nav_miss, MissingWordActivity.class}, {R.id.nav_grammer, LearnIdiomsPhrasesList.class},
                {R.id.nav_conv, ConversationActivity.class}, {R.id.nav_tran, MalyalmOnlineTranslatorActivity.class},
                {R.id.nav_fav, FavouritListActivity.class}, {R.id.nav_setting, SettingActivity.class},
                {R.id.nav_share, share}, {R.id.nav_rate, rate},
                {R.id.action_online, MalyalmOnlineTranslatorActivity.class}, {R.id.action_grammer, SentencesActivity.class},
                {R.id.action_setting, SettingActivity.class}};
        Menu drawer = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        Menu bottom = ((BottomNavigationView) a.findViewById(R.id.bottom_nav_view)).getMenu();
        for (Object[] row : menus) {
            int id = (Integer) row[0];
            (drawer.findItem(id) != null ? drawer : bottom).performIdentifierAction(id, 0);
            assertEquals(a.getResources().getResourceEntryName(id), name(row[1]), what(AppDriver.nextStarted()));
        }
        // Nothing is left over, so no click started a second screen.
        assertNull(AppDriver.nextStarted());

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the share card starts nothing and shows a toast instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.sharecard).performClick();
        assertNull(AppDriver.nextStarted());
        assertEquals("No netowk Connection", ShadowToast.getTextOfLatestToast());
    }

    static String name(Object o) {
        // A class is compared by its name; a string is compared as it is.
        return o instanceof Class ? ((Class<?>) o).getName() : (String) o;
    }

    @Test
    public void rateDialogOnFifthStartAndNotificationDialogOpensAppSettings() {
        // Each start appears to raise the counter stored under "5". From 3, this launch makes 4
        // and shows no rate dialog; the next makes 5, shows the dialog and resets the counter to
        // 0. The first launch shows only the notification dialog.
        AdConfigKeys.putInt("5", 3);
        home();
        assertNull(shown(R.id.iv_rate_now));
        Dialog notify = shown(R.id.txtnotify);
        // Tapping the notice opens this package's application-details settings page and closes the
        // dialog.
        notify.findViewById(R.id.txtnotify).performClick();
        Intent settings = AppDriver.nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + AppDriver.app().getPackageName(), settings.getDataString());
        assertFalse(notify.isShowing());

        home();
        Dialog rate = shown(R.id.iv_rate_now);
        assertEquals(0, AdConfigKeys.getInt("5"));
        rate.findViewById(R.id.iv_rate_now).performClick();
        assertEquals("VIEW " + URL, what(AppDriver.nextStarted()));
        assertFalse(rate.isShowing());

        // Once the notification permission is granted, a new launch shows no notification dialog.
        // Dismissing every earlier dialog first stops the old one from matching shown.
        shadowOf((Application) AppDriver.app()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        home();
        assertNull(shown(R.id.txtnotify));
    }
}
