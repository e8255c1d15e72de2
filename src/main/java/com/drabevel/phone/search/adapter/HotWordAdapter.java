/*
 * Feeds a ListView with numbered keyword rows: setData copies the words in, and getView numbers
 * each row from one and binds a tap to the click listener. The listener is read when the tap
 * happens, so it can be set before or after the rows are built.
 */
package com.drabevel.phone.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevel.phone.R;

import java.util.ArrayList;
import java.util.List;

/** The hot words under the search field, ranked; a tap searches the word. */
public class HotWordAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> words = new ArrayList<>();
    private HotWordClickListener listener;

    public interface HotWordClickListener {
        void onHotWordClick(String keyword, boolean loadMore);
    }

    public HotWordAdapter(Context context) {
        this.context = context;
    }

    public void setHotWordClickListener(HotWordClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries, so later changes to the caller's list don't reach the rows. A null list
     * throws at addAll, and the caller must call notifyDataSetChanged for the rows to redraw.
     */
    public void setData(List<String> list) {
        words.clear();
        words.addAll(list);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_search_word, parent, false);
        String word = words.get(position);
        ((TextView) view.findViewById(R.id.tv_search_word)).setText((position + 1) + "  " + word);
        // The handler is set again on every bind because a recycled row must search its current
        // word. The rank is position plus one, so position 0 reads "1  " followed by the word.
        // loadMore is always false here.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHotWordClick(word, false);
            }
        });
        return view;
    }
}
