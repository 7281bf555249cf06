/*
 * Rebuilds the whole stack on each layout pass. All views are scrapped, then only the last
 * MAX_SHOW_COUNT positions are added, in order, so the last item is added last and drawn on top.
 */
package com.bralerix.plugin.views.swipecard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the preview cards on one another, centred: the list's last item on top at level 0, the
 * lower levels placed as CardConfig sets and as SwipeCallback.onChildDraw moves them.
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // For example, with 6 items and MAX_SHOW_COUNT 4, positions 2 to 5 are laid out; with 3
        // items, the loop starts at 0.
        for (int position = Math.max(itemCount - CardConfig.MAX_SHOW_COUNT, 0); position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // With 6 items, position 5 gets level 0 (scale 1, no shift, alpha 1). Position 2 gets
            // level 3: scale 0.85, alpha 0.4, shifted down by 3 * TRANS_Y_GAP.
            int level = itemCount - position - 1;
            view.setScaleX(1 - CardConfig.SCALE_GAP * level);
            view.setScaleY(1 - CardConfig.SCALE_GAP * level);
            view.setTranslationY(CardConfig.TRANS_Y_GAP * level);
            view.setAlpha(1 - CardConfig.ALPHA_GAP * level);
        }
    }
}
