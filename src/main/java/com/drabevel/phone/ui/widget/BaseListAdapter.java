/*
 * Keeps the rows' data and hands view creation and binding to the subclass. RecyclerView reaches
 * createItemViewHolder and bindItemViewHolder through onCreateViewHolder and onBindViewHolder, and
 * the row count always follows the data list.
 */
package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that subclasses fill in (written from DFCardListView, its caller): they make and
 * bind the rows, it holds the data.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    protected final List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /** The columns of the grid the rows are laid out in. */
    public abstract int getColumnCount();

    public abstract void bindItemViewHolder(VH holder, int position);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /** Shows the list: appended to the rows there when append, else in their place. */
    public void setData(List<T> list, boolean append) {
        if (!append) {
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked: createItemViewHolder must return a VH, or the first bind throws
        // ClassCastException.
        bindItemViewHolder((VH) holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
