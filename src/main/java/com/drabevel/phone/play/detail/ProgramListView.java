/*
 * A page that stacks a RecyclerView, an empty-day note and a loading spinner, and switches between
 * them. The owner supplies the list's layout manager and adapter through getRecyclerView, then
 * drives the page: setLoading while fetching, and showContent or showEmpty once a result is in.
 * setShowEmpty decides whether an empty day shows the note or just a blank page. showContent does
 * not hide the note and hideEmpty does not show the list, so switching from empty back to content
 * takes both calls.
 */
package com.drabevel.phone.play.detail;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.phone.R;

/**
 * One day's page of a live channel's programme list: the list, a note while the day has no
 * programmes, and a spinner while it loads. The owner sets the list's layout manager and adapter.
 */
public class ProgramListView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private final ProgressBar loadingView;
    /**
     * Defaults to showing the note until the owner turns it off.
     */
    private boolean showEmpty = true;

    public ProgramListView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        // Children are added list, note, spinner, so the spinner draws on top of the other two.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText(R.string.play_program_empty);
        emptyView.setTextColor(ContextCompat.getColor(context, R.color.white));
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Whether showEmpty shows the note (otherwise the page just stays blank). */
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public void setLoading(boolean loading) {
        // Independent of the list and the note; showContent also hides it.
        loadingView.setVisibility(loading ? VISIBLE : GONE);
    }

    public void showEmpty() {
        // The list is hidden even when the note is off, leaving the page blank.
        recyclerView.setVisibility(GONE);
        emptyView.setVisibility(showEmpty ? VISIBLE : GONE);
    }

    public void hideEmpty() {
        emptyView.setVisibility(GONE);
    }

    public void showContent() {
        // The note is left as it was, so call hideEmpty too after a showEmpty.
        loadingView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }
}
