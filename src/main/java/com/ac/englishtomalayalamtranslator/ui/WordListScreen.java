package com.ac.englishtomalayalamtranslator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;
import com.ac.englishtomalayalamtranslator.model.PairJson;
import com.ac.englishtomalayalamtranslator.utils.AssetUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import adapter.WordListAdapter;

/**
 * The list screen shared by the learning screens: a Toolbar with the screen's title and a back
 * arrow that finishes, and a ListView of English/Malayalam rows (WordListAdapter, as on the home
 * screen). A subclass gives its title and its items; the empty-state text shows when there are none.
 */
public abstract class WordListScreen extends AppCompatActivity {

    protected abstract int titleRes();

    protected abstract List<ListItem> loadItems();

    protected int emptyRes() {
        return R.string.list_empty;
    }

    /** Called when a row is tapped; does nothing unless a screen overrides it. */
    protected void onItemTap(ListItem item, int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(titleRes());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        final List<ListItem> items = loadItems();
        TextView empty = findViewById(R.id.pairEmpty);
        empty.setText(emptyRes());
        ListView list = findViewById(R.id.pairList);
        list.setEmptyView(empty);
        list.setAdapter(new WordListAdapter(items, this));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemTap(items.get(position), position);
            }
        });
    }

    /** Reads an asset holding a JSON array of {"en","ml"} pairs. */
    protected List<ListItem> readPairs(String asset) {
        List<ListItem> items = new ArrayList<>();
        for (PairJson p : new Gson().fromJson(AssetUtils.readAsset(this, asset), PairJson[].class)) {
            items.add(new ListItem(p.en, p.ml, null, null));
        }
        return items;
    }
}
