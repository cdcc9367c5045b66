/*
 * Lists every dictionary word on the shared list screen and speaks the tapped row's English text
 * with the platform text-to-speech engine. The engine is created in onCreate after the list is
 * built, and it is set to US English once it reports a successful start. It is shut down in
 * onDestroy.
 */
package com.ac.englishtomalayalamtranslator.ui;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;

import java.util.List;
import java.util.Locale;

import database.WordDatabaseHelper;

/** The dictionary's words; tapping one speaks the English word aloud. */
public class PronounceActivity extends WordListScreen implements TextToSpeech.OnInitListener {
    TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tts = new TextToSpeech(this, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The language is only set on a successful start; otherwise no language is chosen
            // here.
            tts.setLanguage(Locale.US);
        }
    }

    @Override
    protected int titleRes() {
        return R.string.title_pronounce;
    }

    @Override
    protected List<ListItem> loadItems() {
        return new WordDatabaseHelper(this).getAllWords();
    }

    @Override
    protected void onItemTap(ListItem item, int position) {
        // QUEUE_FLUSH drops any word still being spoken, so a quick second tap speaks only the
        // newer word.
        tts.speak(item.EnglishWord, TextToSpeech.QUEUE_FLUSH, null, "pronounce");
    }

    @Override
    protected void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }
}
