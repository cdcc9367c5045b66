/*
 * A WordListScreen titled with title_quotes whose rows readPairs builds from the quotes.json
 * asset.
 */
package com.ac.englishtomalayalamtranslator.ui;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;

import java.util.List;

/** Quotes, English with Malayalam, from assets/quotes.json. */
public class InspireActivity extends WordListScreen {
    @Override
    protected int titleRes() {
        return R.string.title_quotes;
    }

    @Override
    protected List<ListItem> loadItems() {
        return readPairs("quotes.json");
    }
}
