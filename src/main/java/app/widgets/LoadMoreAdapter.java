/*
 * Keeps the item list and a footer state in one adapter. Every change calls notifyDataSetChanged,
 * because the footer row can appear or vanish and shift the count. Positions below items.size()
 * are item rows, built and bound by the subclass through createItem and bindItem. The one position
 * after them is a TextView footer built here, whose text follows footerState. Item view types must
 * differ from TYPE_FOOTER.
 */
package app.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one footer row after the items that shows the paging state: loading, the end
 * of the list, an empty list, or a failed load that retries on a tap. Subclasses create and bind the
 * item rows; getContentItemCount() gives the view type of those rows.
 */
public abstract class LoadMoreAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_FOOTER = -1;

    /**
     * HIDDEN holds only until the first show call, since no method sets it back.
     */
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_END = 2;
    private static final int STATE_EMPTY = 3;
    private static final int STATE_RETRY = 4;

    protected Context context;
    protected List<T> items = new ArrayList<>();
    private int footerState = STATE_HIDDEN;
    private OnRetryListener listener;

    public interface OnRetryListener {
        void onRetry();
    }

    public LoadMoreAdapter(Context context) {
        this.context = context;
    }

    /** The view type of the item rows. */
    public abstract int getContentItemCount();

    /**
     * Override to build item rows; the result is cast to VH.
     */
    public RecyclerView.ViewHolder createItem(ViewGroup parent, int viewType) {
        return null;
    }

    public void bindItem(VH holder, int position) {
    }

    public Context getContext() {
        return context;
    }

    /**
     * The adapter's own list, not a copy. Changes made through it show only after a notify call.
     */
    public List<T> getData() {
        return items;
    }

    public OnRetryListener getListener() {
        return listener;
    }

    public void setListener(OnRetryListener listener) {
        this.listener = listener;
    }

    /** Appends the list when append is true; otherwise replaces the items with it. */
    public void addItems(List<T> list, boolean append) {
        // Replacing with a null list leaves the adapter empty. Appending null changes nothing but
        // still notifies.
        if (!append) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void showLoading() {
        setFooterState(STATE_LOADING);
    }

    public void showEnd() {
        setFooterState(STATE_END);
    }

    /**
     * No further page: callers call it after a first page too, rows or none. A list with rows then
     * shows no footer; an empty one says it is empty.
     */
    public void showEmpty() {
        setFooterState(STATE_EMPTY);
    }

    public void showRetry() {
        setFooterState(STATE_RETRY);
    }

    /**
     * Sets the same state as showRetry, a tappable retry row.
     */
    public void showLoadFailed() {
        setFooterState(STATE_RETRY);
    }

    private void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 10 rows, loading gives 11 and showEmpty gives 10. With no rows, showEmpty gives 1,
        // the empty-list footer.
        boolean hidden = footerState == STATE_HIDDEN || footerState == STATE_EMPTY && !items.isEmpty();
        return items.size() + (hidden ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= items.size() ? TYPE_FOOTER : getContentItemCount();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            // 48 dp in pixels: at density 2.0 the footer is at least 96 px tall.
            footer.setMinHeight((int) (48 * parent.getResources().getDisplayMetrics().density));
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // VH is erased, so the footer holder passes through as VH whatever the subclass
            // declares.
            return (VH) new FooterHolder(footer);
        }
        return (VH) createItem(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // Every bind comes through here. Payloads aren't used, so item rows always get a full bind
        // through bindItem.
        if (holder instanceof FooterHolder) {
            bindFooter((TextView) holder.itemView);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, position);
    }

    private void bindFooter(TextView footer) {
        int text;
        switch (footerState) {
            // HIDDEN never reaches this point, because the footer row isn't counted then. The
            // default case covers END.
            case STATE_LOADING: text = R.string.load_more_loading; break;
            case STATE_EMPTY: text = R.string.load_more_empty; break;
            case STATE_RETRY: text = R.string.load_more_retry; break;
            default: text = R.string.load_more_end; break;
        }
        footer.setText(text);
        // Only a retry footer with a listener is clickable. Setting null clears any click listener
        // left on a recycled footer view.
        footer.setOnClickListener(footerState == STATE_RETRY && listener != null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRetry();
            }
        } : null);
    }

    static final class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
