package com.bralerix.plugin.views.adapters;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Keeps the given space between a list's items and at its two ends. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public SpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = mSpace;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = mSpace;
        }
    }
}
