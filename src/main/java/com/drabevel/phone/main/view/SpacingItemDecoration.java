/*
 * Pads every list item by the same dp amounts on all four sides, converted to pixels once in the
 * constructor, and adds the first and last extras to the left edge of the first item and the right
 * edge of the last.
 */
package com.drabevel.phone.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.phone.util.DensityUtil;

/** Spacing around list items (dp): left, top, right, bottom, and extra before the first and after the last item. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int left, top, right, bottom, first, last;

    public SpacingItemDecoration(Context context, float left, float top, float right, float bottom, float first, float last) {
        this.left = DensityUtil.dp2px(context, left);
        this.top = DensityUtil.dp2px(context, top);
        this.right = DensityUtil.dp2px(context, right);
        this.bottom = DensityUtil.dp2px(context, bottom);
        this.first = DensityUtil.dp2px(context, first);
        this.last = DensityUtil.dp2px(context, last);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example: with 3 items, position 0 gets left + first on its left and position 2 gets
        // right + last on its right, while a single item gets both extras.
        outRect.set(left + (position == 0 ? first : 0), top, right + (position == count - 1 ? last : 0), bottom);
    }
}
