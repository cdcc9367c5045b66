/*
 * A WordListScreen titled with title_idioms whose rows readPairs builds from the idioms.json
 * asset.
 */
package com.ac.englishtomalayalamtranslator.ui;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;

import java.util.List;

/** Idioms, English with Malayalam, from assets/idioms.json. */
public class IdiomsListActivity extends WordListScreen {
    @Override
    protected int titleRes() {
        return R.string.title_idioms;
    }

    @Override
    protected List<ListItem> loadItems() {
        return readPairs("idioms.json");
    }
}
