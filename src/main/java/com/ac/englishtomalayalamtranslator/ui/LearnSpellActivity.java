/*
 * A WordListScreen listing the entries returned by WordDatabaseHelper.getAllWords, using a new
 * helper built on each load.
 */
package com.ac.englishtomalayalamtranslator.ui;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;

import java.util.List;

import database.WordDatabaseHelper;

/** Explore words: the dictionary's words with their Malayalam. */
public class LearnSpellActivity extends WordListScreen {
    @Override
    protected int titleRes() {
        return R.string.title_explore_words;
    }

    @Override
    protected List<ListItem> loadItems() {
        return new WordDatabaseHelper(this).getAllWords();
    }
}
