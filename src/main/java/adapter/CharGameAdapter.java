/*
 * Runs a missing-word letter game in a RecyclerView. setData lays out the word's letters, using an
 * empty string for each gap, and then adds a shuffled pool: the answer's letter at each gap plus
 * two random lowercase letters. Adapter positions below letters.size() are word cells and the rest
 * are pool cells, so every pool index subtracts letters.size(). onTap writes the tapped pool
 * letter into the next blank from left to right. When the last blank is filled, it compares the
 * joined letters with the answer and updates the score fields on MissingWordActivity. setData must
 * run before any tap, because onTap dereferences activity.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;
import com.ac.englishtomalayalamtranslator.ui.MissingWordActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Missing-word cells: first the word's letters ("" shows as "_"), then candidate letters (the
 * missing ones plus two random ones). Tapping a candidate fills the next blank; once every blank
 * is filled the word is checked and the activity's counters are updated.
 */
public class CharGameAdapter extends RecyclerView.Adapter<CharGameAdapter.Holder> {

    /**
     * Called at the start of every tap, before any check; onTap always passes null here rather
     * than a ListItem.
     */
    public interface OnCharGameClickListener {
        void serchCharGameOnClick(ListItem selectedChar);
    }

    /** Word positions of the blanks filled so far, in order. */
    public ArrayList<Integer> selectedItems = new ArrayList<>();
    /** Adapter positions of the candidates already used. */
    public ArrayList<Integer> clickedItems = new ArrayList<>();

    private final Context context;
    private OnCharGameClickListener listener;
    private MissingWordActivity activity;
    /**
     * Copy of the caller's list, edited in place as blanks fill, so the caller's own list is not
     * changed.
     */
    private ArrayList<String> letters = new ArrayList<>();
    /**
     * Word positions that were empty, in ascending order; selectedItems.size() indexes into it to
     * pick the next blank to fill.
     */
    private final ArrayList<Integer> blanks = new ArrayList<>();
    /**
     * Pool letters; after setData its size is blanks.size() + 2.
     */
    private final ArrayList<String> candidates = new ArrayList<>();
    private String answer = "";

    public CharGameAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnCharGameClickListener listener) {
        this.listener = listener;
    }

    public void setData(MissingWordActivity activity, ArrayList<String> letters, String wholeWord) {
        this.activity = activity;
        this.letters = new ArrayList<>(letters);
        answer = wholeWord;
        blanks.clear();
        candidates.clear();
        selectedItems.clear();
        clickedItems.clear();
        Random random = new Random();
        // answer must be at least as long as letters, because charAt(i) is read at each empty
        // slot. Example: letters [c, "", t] with answer "cat" gives blanks [1] and candidates [a]
        // before the random pair is added.
        for (int i = 0; i < letters.size(); i++) {
            if (letters.get(i).isEmpty()) {
                blanks.add(i);
                candidates.add("" + answer.charAt(i));
            }
        }
        // The extra letters are 'a' plus 0 to 25, so they are lowercase and may repeat a correct
        // letter.
        for (int i = 0; i < 2; i++) {
            candidates.add("" + (char) ('a' + random.nextInt(26)));
        }
        // Shuffling keeps the correct letters from always sitting at the front of the pool.
        Collections.shuffle(candidates);
        // A full refresh is needed because both sections may change size.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: a three-letter word with one blank gives 3 + (1 + 2) = 6 cells.
        return letters.size() + candidates.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_char, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        boolean candidate = position >= letters.size();
        String s = candidate ? candidates.get(position - letters.size()) : letters.get(position);
        holder.text.setText(s.isEmpty() ? "_" : s);
        // Used pool cells turn grey and unused ones blue. Word cells that started blank stay
        // yellow even after filling, because blanks is not cleared. Other word cells are light
        // grey.
        int colour = candidate ? (clickedItems.contains(position) ? 0xFFE0E0E0 : 0xFFBBDEFB)
                : (blanks.contains(position) ? 0xFFFFF59D : 0xFFF5F5F5);
        holder.text.setBackgroundColor(colour);
        // The listener captures this position. Items are never inserted or removed between setData
        // calls, only changed, so the captured position stays correct.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onTap(position);
            }
        });
    }

    private void onTap(int position) {
        if (listener != null) {
            listener.serchCharGameOnClick(null);
        }
        // Only unused candidates count, and only while a blank is still empty.
        if (position < letters.size() || clickedItems.contains(position) || selectedItems.size() >= blanks.size()) {
            return;
        }
        // Blanks fill in the order stored in blanks, whichever cell the user has in mind. With
        // blanks [1, 4], the first valid tap fills 1 and the second fills 4.
        int blank = blanks.get(selectedItems.size());
        letters.set(blank, candidates.get(position - letters.size()));
        selectedItems.add(blank);
        clickedItems.add(position);
        // Both cells are rebound so the blank shows its new letter and the used candidate turns
        // grey.
        notifyItemChanged(blank);
        notifyItemChanged(position);
        if (selectedItems.size() == blanks.size()) {
            // Case is ignored; joining ["c","a","t"] gives "cat", which matches "Cat" as well.
            boolean right = TextUtils.join("", letters).equalsIgnoreCase(answer);
            // An answered question (attendOrNot 0) is not scored again after Reset.
            if (activity.attendOrNot != 0) {
                if (right) {
                    activity.totRight++;
                } else {
                    activity.totWrong++;
                }
                activity.totAttend++;
                activity.attendOrNot = 0;
            }
            // The toast appears on every completed fill, even when scoring is skipped.
            Toast.makeText(context, right ? "Right!" : "Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = (TextView) itemView;
        }
    }
}
