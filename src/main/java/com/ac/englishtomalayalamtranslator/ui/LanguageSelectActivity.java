/*
 * Shows the names from R.array.lang_names in a ListView. A tap copies the code and name at that
 * index into either the From or the To static fields, depending on whether the translate extra
 * equals "from". The pick is left in static state for other screens to read after this one
 * finishes, so no activity result is returned. The two string arrays must have the same length and
 * order, because one position indexes both.
 */
package com.ac.englishtomalayalamtranslator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.utils.AppConstants;

/**
 * Lists the languages. The "translate" extra ("from" or "to") says which side a pick sets;
 * the choice is kept in the static fields below and the screen then closes.
 */
public class LanguageSelectActivity extends AppCompatActivity {
    /**
     * These start at the AppConstants defaults and then keep the last pick for the life of the
     * process.
     */
    public static String FromLang = AppConstants.sourceLangCode;
    public static String ToLang = AppConstants.targetLangCode;
    public static String FromLangName = AppConstants.sourceLangName;
    public static String ToLangName = AppConstants.targetLangName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_select);
        // Any value other than "from", including a missing extra, selects the To side.
        final boolean from = "from".equals(getIntent().getStringExtra("translate"));
        final String[] codes = getResources().getStringArray(R.array.lang_codes);
        final String[] names = getResources().getStringArray(R.array.lang_names);
        ((TextView) findViewById(R.id.toolbar_title)).setText(from ? "Translate From" : "Translate To");
        findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Going back leaves both sides unchanged.
                onBackPressed();
            }
        });
        ListView list = findViewById(R.id.lang_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (from) {
                    FromLang = codes[position];
                    FromLangName = names[position];
                } else {
                    ToLang = codes[position];
                    ToLangName = names[position];
                }
                finish();
            }
        });
    }
}
