/*
 * A WordListScreen whose rows come from WordDatabaseHelper.getFavourites, with its own title and
 * its own message for an empty list.
 */
package com.ac.englishtomalayalamtranslator.ui;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;

import java.util.List;

import database.WordDatabaseHelper;

/** The translations saved from the translator, newest first. */
public class FavouritListActivity extends WordListScreen {
    @Override
    protected int titleRes() {
        return R.string.title_favourites;
    }

    @Override
    protected int emptyRes() {
        return R.string.no_favourites;
    }

    @Override
    protected List<ListItem> loadItems() {
        // A new helper is built each time the items are loaded.
        return new WordDatabaseHelper(this).getFavourites();
    }
}
