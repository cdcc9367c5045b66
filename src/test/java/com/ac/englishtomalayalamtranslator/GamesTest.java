/*
 * Robolectric tests play the missing-letter game and the four-option quiz to the end, then check
 * the counts on the result screen. The dictionary from WordDatabaseHelper supplies each right
 * answer, and the shadow TextToSpeech reveals which word the game spoke. The grid holds the word's
 * cells first, with "_" for blanks, followed by the candidate letters. The helpers force a layout
 * on that grid so that view holders exist before cells are read or tapped. The fields game and rv
 * must be set to the activity under test and its grid before any helper runs.
 */
package com.ac.englishtomalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.englishtomalayalamtranslator.model.ListItem;
import com.ac.englishtomalayalamtranslator.ui.MissingWordActivity;
import com.ac.englishtomalayalamtranslator.ui.QuizActivity;
import com.ac.englishtomalayalamtranslator.ui.QuizResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import database.WordDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private Activity game;
    private RecyclerView rv;

    /**
     * Maps each English word to its Malayalam meaning, which is stored in the HindiWord field. If
     * an English word appears twice, the last row's meaning wins.
     */
    private Map<String, String> dictionary() {
        Map<String, String> map = new HashMap<>();
        for (ListItem item : new WordDatabaseHelper(AppDriver.app()).getAllWords()) {
            map.put(item.EnglishWord, item.HindiWord);
        }
        return map;
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        game.findViewById(id).performClick();
        // Idling runs work the click posted, such as toasts, before the caller asserts.
        shadowOf(game.getMainLooper()).idle();
    }

    private String spokenWord() {
        // Clearing the last spoken text first guarantees that the returned word comes from this
        // speak tap and not from an earlier one.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.clearLastSpokenText();
        click(R.id.iv_speak);
        return tts.getLastSpokenText();
    }

    private TextView cell(int position) {
        // Measuring with UNSPECIFIED and laying out at the measured size gives the grid room for
        // its items, so findViewHolderForAdapterPosition returns a holder instead of null.
        rv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return (TextView) rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Checks the word shows every letter but the blanks; returns the blanks' positions. */
    private List<Integer> blanks(String word) {
        List<Integer> blanks = new ArrayList<>();
        // Cells 0 to length-1 mirror the word. Each non-blank cell must equal the word's letter at
        // that index, and the failure message names the word and the index.
        for (int i = 0; i < word.length(); i++) {
            String s = cell(i).getText().toString();
            if (s.equals("_")) {
                blanks.add(i);
            } else {
                assertEquals(word + " @" + i, "" + word.charAt(i), s);
            }
        }
        return blanks;
    }

    /** Taps the first unused candidate cell that is (or, with match false, is not) the letter. */
    private boolean tap(String word, char letter, boolean match, List<Integer> used) {
        // Candidate cells start at index word.length(). The used list stops a cell from being
        // tapped twice across calls. Comparing the equality result with match picks a matching
        // cell when match is true and a non-matching cell when it is false.
        for (int j = word.length(); j < rv.getAdapter().getItemCount(); j++) {
            if (!used.contains(j) && (cell(j).getText().charAt(0) == letter) == match) {
                used.add(j);
                cell(j).performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Fills both blanks. The first gets the right letter or a wrong one, as asked; the second
     * always gets the right letter if an unused one remains. The toast is checked afterwards. For
     * example, for "water" with blanks at 1 and 3, a wrong answer taps a candidate other than 'a',
     * then a 't'.
     */
    private void answer(boolean right) {
        String word = spokenWord();
        List<Integer> blanks = blanks(word);
        assertEquals(word, 2, blanks.size());
        List<Integer> used = new ArrayList<>();
        if (!tap(word, word.charAt(blanks.get(0)), right, used)) {
            click(R.id.iv_reset); // every candidate was the right letter: no wrong pick possible
            answer(right);
            return;
        }
        // When both blanks need the same letter, the first tap may have used the only candidate
        // with that letter. In that case any unused non-space cell completes the word.
        if (!tap(word, word.charAt(blanks.get(1)), true, used)) {
            tap(word, ' ', false, used);
        }
        assertEquals(right ? "Right!" : "Wrong!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingWordRunsFiveWordsIntoTheResults() {
        ActivityController<? extends Activity> controller = AppDriver.build(new Intent(AppDriver.app(), MissingWordActivity.class)).setup();
        game = controller.get();
        rv = game.findViewById(R.id.rv_char_game);
        // Each round has five words, and the counter starts at 1 / 5.
        assertEquals("1 / 5", text(R.id.tv_tot_quesition));
        Map<String, String> dictionary = dictionary();
        String word = spokenWord();
        assertTrue(word, dictionary.containsKey(word));
        controller.pause().stop().restart().resume();
        assertEquals(word, spokenWord()); // speech still works after the user comes back
        List<Integer> blanks = blanks(word);
        assertEquals(word, 2, blanks.size());

        // Pressing Next before answering only shows a toast and leaves the counter on the first
        // word.
        click(R.id.bt_next);
        assertEquals("Attend Please ...", ShadowToast.getTextOfLatestToast());
        assertEquals("1 / 5", text(R.id.tv_tot_quesition));

        click(R.id.iv_want_hint);
        assertEquals(View.VISIBLE, game.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(dictionary.get(word), text(R.id.tv_hint));

        // One correct tap fills one blank. Reset then restores both blanks, so answer starts from
        // a clean grid.
        tap(word, word.charAt(blanks.get(0)), true, new ArrayList<Integer>());
        assertEquals(1, blanks(word).size());
        click(R.id.iv_reset);
        answer(true);
        click(R.id.bt_next);
        assertEquals("2 / 5", text(R.id.tv_tot_quesition));
        answer(false); // the new word starts with two blanks again
        click(R.id.bt_next);
        // Skip moves the game from word 3 to word 4. The round then scores: word 1 right, word 2
        // wrong, word 3 skipped, word 4 right (its second answer is not counted), word 5 wrong.
        // That gives 2 right, 2 wrong and 1 skipped.
        click(R.id.iv_skip);
        assertEquals("4 / 5", text(R.id.tv_tot_quesition));
        answer(true);
        click(R.id.iv_reset);
        answer(false); // an answered question is not scored again
        click(R.id.bt_next);
        answer(false);
        click(R.id.bt_next);

        // After the fifth word, Next starts the result screen instead of another word. That intent
        // is started so the counts it displays can be read.
        Intent result = AppDriver.nextStarted();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        game = AppDriver.start(result);
        assertEquals("Right: 2", text(R.id.tv_right));
        assertEquals("Wrong: 2", text(R.id.tv_wrong));
        assertEquals("Skipped: 1", text(R.id.tv_skip));
    }

    @Test
    public void quizCountsRightAndWrongPicksIntoTheResults() {
        game = AppDriver.start(new Intent(AppDriver.app(), QuizActivity.class));
        Map<String, String> dictionary = dictionary();
        int[] options = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};
        for (boolean right : new boolean[] {true, false}) {
            // The question shows an English word, so the dictionary gives the right option's text.
            // The loop stops at the first option whose text equals the answer when right is true,
            // or differs from it when right is false.
            String answer = dictionary.get(text(R.id.tv_question));
            int picked = 0;
            while (text(options[picked]).equals(answer) != right) {
                picked++;
            }
            click(options[picked]);
            assertEquals(right ? "Right!" : "Wrong! " + answer, ShadowToast.getTextOfLatestToast());
        }
        // One right and one wrong pick move the quiz on to question 3.
        assertEquals("3 / 5", text(R.id.tv_quiz_count));
        // Three skips finish questions 3 to 5, so the result intent carries "1", "1" and "3" as
        // string extras and the quiz activity finishes itself.
        for (int i = 0; i < 3; i++) {
            click(R.id.bt_skip);
        }
        Intent result = AppDriver.nextStarted();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("rightAns"));
        assertEquals("1", result.getStringExtra("wrongAns"));
        assertEquals("3", result.getStringExtra("skipQus"));
        assertTrue(game.isFinishing());
    }
}
