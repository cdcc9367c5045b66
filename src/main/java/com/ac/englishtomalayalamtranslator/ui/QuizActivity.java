/*
 * Runs a multiple-choice quiz over the dictionary words, which the helper returns in random order.
 * onCreate loads the words and the question count, and it routes the four option buttons, skip and
 * back to the shared onClick. Then it shows the first question. Each answer or skip bumps one
 * counter, advances current and calls showQuestion again. Once current reaches the total, or no
 * words exist, showQuestion passes the three counts as String extras to the result screen and
 * finishes.
 */
package com.ac.englishtomalayalamtranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import database.WordDatabaseHelper;

/**
 * Word quiz: shows an English word and four Malayalam meanings, one of them right. After
 * R.string.totQuestion questions the counts go to QuizResultActivity.
 */
public class QuizActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tv_question, tv_quiz_count;
    Button[] opts = new Button[4];
    List<ListItem> words;
    String answer;
    /**
     * current is the zero-based index of the question on screen, and total is the number of
     * questions to ask.
     */
    int current = 0, total, totRight = 0, totWrong = 0, skipQue = 0;
    final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        words = new WordDatabaseHelper(this).getAllWords();
        // The resource must hold a plain integer, or parseInt throws and the screen cannot open.
        total = Integer.parseInt(getString(R.string.totQuestion));
        tv_question = findViewById(R.id.tv_question);
        tv_quiz_count = findViewById(R.id.tv_quiz_count);
        int[] ids = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};
        for (int i = 0; i < 4; i++) {
            opts[i] = findViewById(ids[i]);
            opts[i].setOnClickListener(this);
        }
        findViewById(R.id.bt_skip).setOnClickListener(this);
        findViewById(R.id.backImg).setOnClickListener(this);
        showQuestion();
    }

    void showQuestion() {
        // With an empty dictionary the quiz ends at once with all three counts at zero.
        if (current >= total || words.isEmpty()) {
            Intent i = new Intent(this, QuizResultActivity.class);
            i.putExtra("rightAns", "" + totRight);
            i.putExtra("wrongAns", "" + totWrong);
            i.putExtra("skipQus", "" + skipQue);
            i.putExtra("action", "MalyalmMainActivity_New");
            startActivity(i);
            finish();
            return;
        }
        // The modulo wraps round when total exceeds the word count; for example, 3 words and total
        // 5 ask words 0, 1, 2, 0, 1.
        ListItem item = words.get(current % words.size());
        answer = item.HindiWord;
        ArrayList<String> choices = new ArrayList<>();
        choices.add(answer);
        // Wrong choices are meanings of other random words, without repeats.
        for (int t = 0; choices.size() < 4 && t < 50; t++) {
            String other = words.get(random.nextInt(words.size())).HindiWord;
            if (!choices.contains(other)) {
                choices.add(other);
            }
        }
        Collections.shuffle(choices);
        tv_quiz_count.setText((current + 1) + " / " + total);
        tv_question.setText(item.EnglishWord);
        for (int i = 0; i < 4; i++) {
            // Buttons beyond the number of choices are hidden, so a small dictionary shows two or
            // three options.
            opts[i].setVisibility(i < choices.size() ? View.VISIBLE : View.GONE);
            opts[i].setText(i < choices.size() ? choices.get(i) : "");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backImg) {
            onBackPressed();
            return;
        }
        if (v.getId() == R.id.bt_skip) {
            skipQue++;
        } else if (((Button) v).getText().toString().equals(answer)) {
            totRight++;
            Toast.makeText(this, "Right!", Toast.LENGTH_SHORT).show();
        } else {
            totWrong++;
            Toast.makeText(this, "Wrong! " + answer, Toast.LENGTH_SHORT).show();
        }
        // Skip, right and wrong all move on to the next question.
        current++;
        showQuestion();
    }
}
