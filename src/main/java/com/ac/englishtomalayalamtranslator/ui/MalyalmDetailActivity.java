/*
 * Reads the ListItem serialized into the "word" extra and shows its English and Malayalam texts.
 * If the extra is missing, the layout's default text stays.
 */
package com.ac.englishtomalayalamtranslator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;

/**
 * Shows one searched word (the ListItem in the "word" extra) with its Malayalam meaning.
 */
public class MalyalmDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The cast requires the sender to have put a ListItem under "word"; any other Serializable
        // type would throw ClassCastException here.
        ListItem word = (ListItem) getIntent().getSerializableExtra("word");
        if (word != null) {
            ((TextView) findViewById(R.id.detailEnglish)).setText(word.EnglishWord);
            ((TextView) findViewById(R.id.detailMalayalam)).setText(word.HindiWord);
        }
        findViewById(R.id.detailBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes the screen; nothing is returned to the caller.
                finish();
            }
        });
    }
}
