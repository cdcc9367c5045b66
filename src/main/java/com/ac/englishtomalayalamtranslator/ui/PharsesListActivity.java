/*
 * Shows phrase pairs from a bundled JSON asset, using the shared list screen for the toolbar,
 * list, empty text and row taps.
 */
package com.ac.englishtomalayalamtranslator.ui;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;

import java.util.List;

/** Phrases, English with Malayalam, from assets/phrases.json. */
public class PharsesListActivity extends WordListScreen {
    @Override
    protected int titleRes() {
        return R.string.title_phrases;
    }

    @Override
    protected List<ListItem> loadItems() {
        return readPairs("phrases.json");
    }
}
