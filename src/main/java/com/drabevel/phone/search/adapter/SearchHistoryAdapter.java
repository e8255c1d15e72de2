/*
 * Feeds a ListView with past search words and two actions per row: a tap on the row hands its word
 * to search, and a tap on the row's delete icon reports its position to onHistoryDelete. Both
 * actions read the listener when tapped. The adapter never edits its own list after setData, so
 * every change to the history goes through the listener and back in through setData.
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

/** The words searched before: a tap searches one again, its delete button removes it. */
public class SearchHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> words = new ArrayList<>();
    private HistoryClickListener listener;
    private String pageTraceId;

    public interface HistoryClickListener {
        void search(String keyword, boolean loadMore);

        void onHistoryDelete(int position);
    }

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setHistoryClickListener(HistoryClickListener listener) {
        this.listener = listener;
    }

    public void setPageTraceId(String pageTraceId) {
        this.pageTraceId = pageTraceId;
    }

    /**
     * A null list leaves the history empty instead of throwing. The entries are copied, and the
     * caller must call notifyDataSetChanged afterwards.
     */
    public void setData(List<String> list) {
        words.clear();
        if (list != null) {
            words.addAll(list);
        }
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
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        String word = words.get(position);
        ((TextView) view.findViewById(R.id.tv_search_word)).setText(word);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.search(word, false);
            }
        });
        // Reports the position captured at bind time and removes nothing itself. The listener must
        // drop the word and refresh through setData and notifyDataSetChanged; otherwise the rows
        // keep positions that no longer match the data.
        view.findViewById(R.id.iv_search_history_delete).setOnClickListener(v -> {
            if (listener != null) {
                listener.onHistoryDelete(position);
            }
        });
        return view;
    }
}
