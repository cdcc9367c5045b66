/*
 * Runs a missing-letter word game. Each question takes a word from WordDatabaseHelper, blanks two
 * random letter positions, and shows the letters in a horizontal RecyclerView through
 * CharGameAdapter. Buttons show the word's HindiWord as a hint, re-pick the blanks, speak the word
 * with TextToSpeech, skip, or move to the next question. attendCurQue counts questions up to the
 * number in R.string.totQuestion, after which QuizResultActivity opens with the right, wrong and
 * skip counts as string extras. Next only advances when attendOrNot is 0, and this class only ever
 * sets it to 1.
 */
package com.ac.englishtomalayalamtranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.englishtomalayalamtranslator.MalyalmTranslatorApp;
import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;
import com.ac.englishtomalayalamtranslator.utils.AllInOneAdsUtils;
import com.ac.englishtomalayalamtranslator.utils.ShareHelper;
import com.ac.englishtomalayalamtranslator.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import adapter.CharGameAdapter;
import database.WordDatabaseHelper;
import helper.AppLogger;

public class MissingWordActivity extends AppCompatActivity implements CharGameAdapter.OnCharGameClickListener, View.OnClickListener {

    String gameChar = "";
    ArrayList<Integer> charePosArray = new ArrayList<>();
    /**
     * 0-based character indices into gameChar, chosen by randomPosition; splitChare renders those
     * positions as empty strings.
     */
    int firstBlank = 0, secondBlank = 0;
    private TextView tv_hint;
    TextView tv_tot_quesition;
    /**
     * attendCurQue starts at 1 for the first question. skipQue is raised only by skipQue(), and
     * totRight and totWrong are only read in this class, when they are passed to the result
     * screen.
     */
    public int skipQue = 0, totAttend = 0, totRight = 0, totWrong = 0, attendOrNot = 1, attendCurQue = 1;
    TextToSpeech tts;
    RecyclerView rv_char_game;
    CharGameAdapter charGameAdapter;
    ListItem worditemsformissing;
    FrameLayout bannerads;
    ImageView round_animat;
    public WordDatabaseHelper dbHelper;
    String gameCharHindi = "";

    /**
     * The word must be picked and the adapter created before splitChare, which reads gameChar and
     * fills charGameAdapter. TextToSpeech is created afterwards and finishes initialising
     * asynchronously.
     */
    private void init() {

        tv_hint = findViewById(R.id.tv_hint);
        findViewById(R.id.iv_share_app).setOnClickListener(this);
        findViewById(R.id.iv_invite_quiz).setOnClickListener(this);
        findViewById(R.id.iv_want_hint).setOnClickListener(this);
        findViewById(R.id.iv_reset).setOnClickListener(this);
        findViewById(R.id.iv_speak).setOnClickListener(this);
        findViewById(R.id.iv_skip).setOnClickListener(this);
        findViewById(R.id.iv_back_icon).setOnClickListener(this);
        findViewById(R.id.bt_next).setOnClickListener(this);
        bannerads = findViewById(R.id.bannerads);
        tv_tot_quesition = findViewById(R.id.tv_tot_quesition);
        // The progress label uses R.string.totWordGame as its total, while the end of the game is
        // decided by R.string.totQuestion.
        tv_tot_quesition.setText(attendCurQue + " / " + getResources().getString(R.string.totWordGame));
        worditemsformissing = getRandomWords();
        AppLogger.logDebug("Selectedword", "::" + worditemsformissing.EnglishWord);
        gameChar = worditemsformissing.EnglishWord;
        gameCharHindi = worditemsformissing.HindiWord;
        rv_char_game = findViewById(R.id.rv_char_game);
        rv_char_game.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        charGameAdapter = new CharGameAdapter(this);
        charGameAdapter.setListener(this);
        splitChare();
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.UK);
                }
            }
        });
        MalyalmTranslatorApp.currentScreen = 1;
        new AllInOneAdsUtils(this).loadBannerAd(bannerads);


    }

    /**
     * Empty text is ignored. QUEUE_FLUSH drops anything still being spoken, so repeated taps do
     * not pile up.
     */
    private void speakText(String text) {

        if (!text.equalsIgnoreCase("")) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }

    }

    /**
     * Takes the first entry of dbHelper.getWordList() and calls itself again whenever that word is
     * longer than six characters, so only words of up to six letters are returned.
     */
    public ListItem getRandomWords() {

        ListItem selecteditem = dbHelper.getWordList().get(0);
        AppLogger.logDebug("selecteditem", "::" + selecteditem.EnglishWord.length());
        if (selecteditem.EnglishWord.length() > 6) {
            return getRandomWords();
        }

        return selecteditem;
    }

    public void hintAns() {
        MalyalmTranslatorApp.playSound(MissingWordActivity.this, R.raw.questions_hint, "play", "game");
        tv_hint.setVisibility(View.VISIBLE);
        tv_hint.setText("" + gameCharHindi);
    }

    /**
     * Advances while attendCurQue differs from the total in R.string.totQuestion. For example,
     * with a total of 10, questions 1 to 9 each move to a new word with attendOrNot reset to 1,
     * while question 10 opens the result screen instead, and this activity is not finished there.
     */
    public void nextQuestion() {

        // The resource must hold a plain integer string, or parseInt throws NumberFormatException.
        if (attendCurQue != Integer.parseInt(getResources().getString(R.string.totQuestion))) {
            attendCurQue++;
            attendOrNot = 1;
            worditemsformissing = getRandomWords();
            gameChar = worditemsformissing.EnglishWord;
            gameCharHindi = worditemsformissing.HindiWord;
            splitChare();
            tv_tot_quesition.setText(attendCurQue + " / " + getResources().getString(R.string.totWordGame));
            AppLogger.logInfo("nextQuestion", " :: attendCurQue :: " + attendCurQue);
        } else {
            Intent i = new Intent(MissingWordActivity.this, QuizResultActivity.class);
            i.putExtra("rightAns", "" + totRight);
            i.putExtra("wrongAns", "" + totWrong);
            i.putExtra("skipQus", "" + skipQue);
            i.putExtra("action", "MarathiMainActivity_New");
            startActivity(i);

        }


    }

    @Override
    public void serchCharGameOnClick(ListItem selectedChar) {

    }


    /**
     * Each id is tested separately, but a view has only one id, so at most one branch runs per
     * tap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_next) {
            AppLogger.logInfo("nextQuestion", "::attendOrNot " + attendOrNot);
            // The next sound is skipped on the last question because that tap opens the result
            // screen.
            if (attendOrNot == 0) {
                if (attendCurQue != Integer.parseInt(getResources().getString(R.string.totQuestion))) {
                    MalyalmTranslatorApp.playSound(MissingWordActivity.this, R.raw.question_next, "play", "game");
                }
                nextQuestion();
            } else {
                ToastUtils.showToast(getApplicationContext(), "Attend Please ...");
            }

        }
        if (id == R.id.iv_want_hint) {
            hintAns();
        }
        if (id == R.id.iv_reset) {
            resetQue();
        }
        if (id == R.id.iv_speak) {
            speakText(gameChar);
        }
        if (id == R.id.iv_skip) {
            skipQue();
        }
        if (id == R.id.iv_back_icon) {
            MissingWordActivity.this.onBackPressed();
        }
        if (id == R.id.iv_share_app) {
            new ShareHelper(MissingWordActivity.this).shareApp();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missing_word);
        dbHelper = new WordDatabaseHelper(MissingWordActivity.this);

        init();
    }

    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();


    }

    @Override
    protected void onPause() {
        // Speech is stopped on every pause; the engine is kept until onDestroy.
        if (tts != null) {
            tts.stop();
        }

        super.onPause();
    }

    // Picks two random character positions to blank out
    void randomPosition() {

        // Positions are 0-based character indices. For example, "apple" gives 0..4, a shuffle such
        // as [3,0,4,1,2] gives firstBlank=3 and secondBlank=0.
        charePosArray.clear();
        for (int i = 0; i < gameChar.length(); i++) {
            charePosArray.add(i);
        }
        Collections.shuffle(charePosArray);

        // For a one-letter word only firstBlank is set, and secondBlank keeps its previous value.
        for (int i = 0; i < charePosArray.size(); i++) {
            if (i == 0) {
                firstBlank = charePosArray.get(i);
                AppLogger.logDebug("SplitText ", " RAnd " + firstBlank);
            } else if (i == 1) {
                secondBlank = charePosArray.get(i);
                AppLogger.logDebug("SplitText : RAnd ", "" + secondBlank);
            }
        }
    }

    void resetQue() {
        splitChare();
    }

    /**
     * On the last question skip does nothing: no count, no sound and no move.
     */
    void skipQue() {
        if (attendCurQue != Integer.parseInt(getResources().getString(R.string.totQuestion))) {
            skipQue++;
            nextQuestion();
            MalyalmTranslatorApp.playSound(MissingWordActivity.this, R.raw.questions_skip, "play", "game");
        }
    }


    /**
     * Chooses new blanks, then builds the letter list. Since Java 8, split("") on a non-empty
     * string yields one string per char with no leading empty element, so index i matches
     * character i, and the empty check skips any empty piece. For "cat" with firstBlank 2 and
     * secondBlank 0, the list is "", "a", "".
     */
    void splitChare() {

        String[] splitCharArray;
        ArrayList<String> splitChar = new ArrayList<>();

        randomPosition();
        splitCharArray = gameChar.split("");
        for (int i = 0; i < splitCharArray.length; i++) {

            if (splitCharArray[i].equalsIgnoreCase("")) {

            } else {
                // the two chosen positions become blanks
                if (firstBlank == i) {
                    splitChar.add("");
                } else if (secondBlank == i) {
                    splitChar.add("");
                } else {
                    splitChar.add(splitCharArray[i]);
                }

            }
        }
        // The adapter receives both the blanked list and the full word. Clearing its selected and
        // clicked lists makes each new question or reset start with no letters picked.
        charGameAdapter.setData(MissingWordActivity.this, splitChar, gameChar);
        rv_char_game.setAdapter(charGameAdapter);
        charGameAdapter.selectedItems.clear();
        charGameAdapter.clickedItems.clear();
    }


}
