/*
 * Shows everyday sentence pairs from a bundled JSON asset, using the shared list screen for the
 * toolbar, list, empty text and row taps.
 */
package com.ac.englishtomalayalamtranslator.ui;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;

import java.util.List;

/** Everyday sentences, English with Malayalam, from assets/sentences.json. */
public class SentencesActivity extends WordListScreen {
    @Override
    protected int titleRes() {
        return R.string.title_sentences;
    }

    @Override
    protected List<ListItem> loadItems() {
        return readPairs("sentences.json");
    }
}
