package com.ac.englishtomalayalamtranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.englishtomalayalamtranslator.R;

/**
 * Shows the right, wrong and skipped counts passed as the String extras rightAns, wrongAns and
 * skipQus. Home goes back to the main screen; the "action" extra is not read.
 */
public class QuizResultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        Intent in = getIntent();
        ((TextView) findViewById(R.id.tv_right)).setText("Right: " + in.getStringExtra("rightAns"));
        ((TextView) findViewById(R.id.tv_wrong)).setText("Wrong: " + in.getStringExtra("wrongAns"));
        ((TextView) findViewById(R.id.tv_skip)).setText("Skipped: " + in.getStringExtra("skipQus"));
        findViewById(R.id.bt_home).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent home = new Intent(QuizResultActivity.this, MalyalmMainActivity_New.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(home);
                finish();
            }
        });
    }
}
