package com.ac.englishtomalayalamtranslator.ui;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;

import java.util.List;

/** A short conversation, line by line, English with Malayalam, from assets/conversation.json. */
public class ConversationActivity extends WordListScreen {
    @Override
    protected int titleRes() {
        return R.string.title_conversation;
    }

    @Override
    protected List<ListItem> loadItems() {
        return readPairs("conversation.json");
    }
}
