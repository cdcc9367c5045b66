/*
 * Drives the online translator activity against the test server: typed text and the
 * headtranslation extra, fallback when the first request fails, offline messages, language
 * picking, copy, share, save, speech and menu links. open builds the activity and keeps its
 * controller so tests can pause, resume or destroy it. translate focuses and fills the input
 * before tapping Translate, and result reads the output field. tearDown restores the default
 * ProxySelector and LanguageSelectActivity's language statics, because both are JVM-wide and would
 * leak into later tests.
 */
package com.ac.englishtomalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ac.englishtomalayalamtranslator.ui.LanguageSelectActivity;
import com.ac.englishtomalayalamtranslator.ui.MalyalmOnlineTranslatorActivity;
import com.ac.englishtomalayalamtranslator.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import database.WordDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    private static final String GOOD_MORNING = "നല്ല രാവിലെ";
    /**
     * Captured at construction so tests that swap the default proxy selector can put it back.
     */
    private final ProxySelector direct = ProxySelector.getDefault();
    /**
     * Kept so tests can drive lifecycle steps of the current translator activity.
     */
    private ActivityController<MalyalmOnlineTranslatorActivity> controller;
    private Activity screen;

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(direct);
        LanguageSelectActivity.FromLang = AppConstants.sourceLangCode;
        LanguageSelectActivity.ToLang = AppConstants.targetLangCode;
        LanguageSelectActivity.FromLangName = AppConstants.sourceLangName;
        LanguageSelectActivity.ToLangName = AppConstants.targetLangName;
    }

    @Test
    public void translatesTypedTextAndTheHeadTranslationExtra() {
        open(null);
        translate("good morning");
        // The translation arrives asynchronously, so the result is polled rather than read at
        // once.
        assertTrue(AppDriver.waitFor(() -> result().equals(GOOD_MORNING)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cardtrans).getVisibility());
        // A second activity opened with the extra must translate it without any tap.
        open("good night");
        assertTrue(AppDriver.waitFor(() -> result().equals("നല്ല രാത്രി")));
    }

    @Test
    public void fallbackTranslatesWhenFirstRequestFailsAndToastsWhenBothFail() throws IOException {
        open(null);
        // The first request's client is built while the dead proxy is the default, so that request
        // fails to connect.
        ProxySelector.setDefault(deadProxy());
        translate("good morning");
        ProxySelector.setDefault(direct);  // the fallback builds its client after the first failure
        assertTrue(AppDriver.waitFor(() -> "Translating Done".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(GOOD_MORNING, result());

        ProxySelector.setDefault(deadProxy());
        translate("good night");
        // This time the dead proxy stays in place for the fallback, so both requests fail. The
        // error toast starts with this prefix and the output keeps its waiting text.
        assertTrue(AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Server Error :: ")));
        assertEquals("Wait for Translate ...", result());
    }

    @Test
    public void offlineShowsNetworkMessageInsteadOfRequest() {
        // With no active network, both the extra and a typed request must show the network message
        // instead of making a request.
        shadowOf((ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open("good night");
        assertEquals("Please Check Network Connection...", result());
        open(null);
        translate("good morning");
        assertEquals("Please Check Network Connection...", result());
        // The output field must still be shown so the message can be read.
        assertTrue(screen.findViewById(R.id.gujratiEdt).isShown());
    }

    @Test
    public void headersPickLanguagesShownOnReturnAndUsedByNextRequest() {
        open(null);
        // Picks Malayalam as source and English as target, so the next request must translate
        // Malayalam back to English.
        pick(R.id.english_header_Txt, "from", "Malayalam");
        pick(R.id.bangla_header_txt, "to", "English");
        assertEquals("Malayalam", text(R.id.english_header_Txt));
        assertEquals("English", text(R.id.bangla_header_txt));
        translate("നല്ല രാത്രി");
        assertTrue(AppDriver.waitFor(() -> result().equals("good night")));
    }

    @Test
    public void copyShareAndSaveTheTranslationPair() {
        open(null);
        // With empty input, copy and share only show a prompt toast. The reset between them
        // ensures the second toast is really checked.
        click(R.id.copy_txt);
        assertEquals("Enter your words", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(R.id.share_txt);
        assertEquals("Enter your words", ShadowToast.getTextOfLatestToast());
        translate("good morning");
        assertTrue(AppDriver.waitFor(() -> result().equals(GOOD_MORNING)));
        // Copy, share and save all use the form "input => output".
        String pair = "good morning => " + GOOD_MORNING;
        click(R.id.copy_txt);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pair, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.share_txt);
        // Share starts a chooser. The send intent sits in its EXTRA_INTENT, and its text must
        // begin with the pair and a newline.
        Intent send = AppDriver.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(pair + "\n"));
        click(R.id.save_txt);
        assertEquals("Add Record Successfully", ShadowToast.getTextOfLatestToast());
        // All favourites are joined into one string, so equality also shows that exactly one row
        // was saved.
        assertEquals(pair, new WordDatabaseHelper(screen).getFavourites().stream()
                .map(f -> f.EnglishWord + " => " + f.HindiWord).reduce("", String::concat));
    }

    @Test
    public void speakReadsInputAndMicResultIsTranslated() {
        open(null);
        ((TextView) screen.findViewById(R.id.englishEdt)).setText("good morning");
        // Speak must read the input text through text-to-speech.
        click(R.id.speak_square);
        assertEquals("good morning", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        click(R.id.ic_mike);
        // The mic starts speech recognition for a result. receiveResult returns one heard phrase,
        // which must fill the input.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        ArrayList<String> heard = new ArrayList<>(Collections.singletonList("thank you"));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("thank you", text(R.id.englishEdt));
        click(R.id.translateBtn);  // nothing has focus: the input was never touched
        assertTrue(AppDriver.waitFor(() -> result().equals("നന്ദി നീ")));
        // Destroying the activity must shut down its text-to-speech engine.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void menuItemsOpenLinksAndShare() {
        open(null);
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        String play = "https://play.google.com/store/apps/developer?id=";
        // Rate, followed by two developer-page links. Each must start ACTION_VIEW with exactly
        // that URL.
        Object[][] links = {{R.id.rate, screen.getString(R.string.urlShorter)}, {R.id.EduApp, play + "ExampleDeveloper"}, {R.id.EntApp, play + "ExampleStudio"}};
        for (Object[] link : links) {
            menu.performIdentifierAction((Integer) link[0], 0);
            Intent opened = AppDriver.nextStarted();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(link[1], opened.getDataString());
        }
        menu.performIdentifierAction(R.id.share, 0);
        Intent send = AppDriver.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text must end with the app URL from resources.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(screen.getString(R.string.urlShorter)));
    }

    private void open(String headTranslation) {
        Intent intent = new Intent(AppDriver.app(), MalyalmOnlineTranslatorActivity.class);
        // A null extra is allowed and means nothing is translated when the activity opens.
        controller = Robolectric.buildActivity(MalyalmOnlineTranslatorActivity.class, intent.putExtra("headtranslation", headTranslation)).setup();
        screen = controller.get();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    /** Types into the input, as a user does after tapping it, and presses Translate. */
    private void translate(String text) {
        EditText input = screen.findViewById(R.id.englishEdt);
        // Focus is set as a tap would set it, because the translate button acts differently when
        // nothing has focus.
        input.requestFocus();
        shadowOf(screen).setCurrentFocus(input);  // Robolectric's getCurrentFocus does not follow requestFocus
        input.setText(text);
        click(R.id.translateBtn);
    }

    private String result() {
        return text(R.id.gujratiEdt);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks a header, picks the named language on the screen it opens, and comes back. */
    private void pick(int header, String side, String language) {
        click(header);
        Intent intent = AppDriver.nextStarted();
        assertEquals(LanguageSelectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(side, intent.getStringExtra("translate"));
        // The translator is paused while the picker runs and resumed after it, so the header
        // labels are refreshed from the picked language on return.
        controller.pause();
        Activity select = AppDriver.start(intent);
        ListView list = select.findViewById(R.id.lang_list);
        // The row index comes from the lang_names array. Its view comes from the adapter, because
        // the list has not been laid out.
        int position = Arrays.asList(select.getResources().getStringArray(R.array.lang_names)).indexOf(language);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        controller.resume();
    }

    /** Requests whose client is built while this is the default fail to connect: its proxy does not answer. */
    private static ProxySelector deadProxy() throws IOException {
        // Binding to port 0 gets a free local port, and the try block then closes the socket, so
        // nothing listens there and connections through the proxy are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            Proxy dead = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed.getLocalPort()));
            return new ProxySelector() {
                public List<Proxy> select(URI uri) {
                    return Collections.singletonList(dead);
                }

                // Failures need no handling, because the selector always returns the same dead
                // proxy.
                public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                }
            };
        }
    }
}
