/*
 * Backs a ListView with a list of ListItem, inflating item_word rows and reusing convertView when
 * the ListView offers one. The list is held by reference, so changes made to it elsewhere appear
 * after the next refresh.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ac.englishtomalayalamtranslator.R;
import com.ac.englishtomalayalamtranslator.model.ListItem;

import java.util.List;

/**
 * Word rows of the home search and the learning lists: English above its Malayalam meaning.
 */
public class WordListAdapter extends BaseAdapter {

    private final List<ListItem> items;
    private final Context context;

    public WordListAdapter(List<ListItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_word, parent, false);
        }
        ListItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.itemEnglish)).setText(item.EnglishWord);
        ((TextView) convertView.findViewById(R.id.itemMalayalam)).setText(item.HindiWord);
        return convertView;
    }
}
