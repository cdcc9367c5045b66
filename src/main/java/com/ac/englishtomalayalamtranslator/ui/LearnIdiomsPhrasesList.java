/*
 * A two-row WordListScreen whose rows are built from string resources, and whose tap handler opens
 * another list screen.
 */
package com.ac.englishtomalayalamtranslator.ui;

import android.content.Intent;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;

import java.util.Arrays;
import java.util.List;

/** Entry to the idioms and phrases lists: two rows, each opening its list. */
public class LearnIdiomsPhrasesList extends WordListScreen {
    @Override
    protected int titleRes() {
        return R.string.title_idioms_phrases;
    }

    @Override
    protected List<ListItem> loadItems() {
        return Arrays.asList(
                new ListItem(getString(R.string.title_idioms), getString(R.string.idioms_ml), null, null),
                new ListItem(getString(R.string.title_phrases), getString(R.string.phrases_ml), null, null));
    }

    @Override
    protected void onItemTap(ListItem item, int position) {
        // Position 0 opens IdiomsListActivity and any other position opens PharsesListActivity, so
        // the row order in loadItems must match.
        startActivity(new Intent(this, position == 0 ? IdiomsListActivity.class : PharsesListActivity.class));
    }
}
