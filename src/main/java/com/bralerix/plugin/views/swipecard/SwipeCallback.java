/*
 * Drives a swipe-away card stack on a RecyclerView through ItemTouchHelper. During a drag,
 * onChildDraw turns the offset into a ratio of a width-based threshold and grows the cards beneath
 * toward the next level. When a swipe completes, onSwiped moves the swiped item to index 0 of the
 * shared list and resets the adapter from it. Both paths report to an optional OnSwipeListener.
 */
package com.bralerix.plugin.views.swipecard;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.bralerix.plugin.kika.model.app.Item;
import com.smartcross.app.LOG;

import java.util.List;

public class SwipeCallback<T> extends ItemTouchHelper.SimpleCallback {

    protected RecyclerView mRv;
    protected CommonAdapter<T> mAdapter;
    protected List<T> mDatas;
    protected OnSwipeListener mSwipeListener;

    public SwipeCallback(RecyclerView recyclerView, CommonAdapter<T> adapter, List<T> list, OnSwipeListener listener) {
        // Default: no drag directions and swipes in all four directions.
        this(0, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, recyclerView, adapter, list, listener);
    }

    public SwipeCallback(int dragDirs, int swipeDirs, RecyclerView recyclerView, CommonAdapter<T> adapter, List<T> list, OnSwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.mRv = recyclerView;
        this.mAdapter = adapter;
        this.mDatas = list;
        this.mSwipeListener = listener;
    }

    public float getThreshold(RecyclerView.ViewHolder viewHolder) {
        // The threshold is 15% of the list width, e.g. 1080 px gives 162 px.
        return 0.15f * mRv.getWidth();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        LOG.e("onMove");
        // Returning false means a drag never reorders items.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        LOG.e("onSwiped:" + viewHolder.getLayoutPosition());
        //把滑走的卡片移到列表头部
        T data = mDatas.remove(viewHolder.getLayoutPosition());
        // Rotation example: [A, B, C] with C swiped at position 2 becomes [C, A, B], so the last
        // element, B, is the one reported to onSwipe.
        mDatas.add(0,data);
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
        if (mSwipeListener != null) {
            mSwipeListener.onSwipe(viewHolder.getLayoutPosition(), (Item) mDatas.get(mDatas.size() - 1));
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView
            , RecyclerView.ViewHolder viewHolder
            , float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // The ratio is distance over threshold. With a 1000 px wide list the threshold is 150, so
        // dX 90 and dY 120 give 150/150 = 1, and larger drags are clamped to 1.
        double moveRatio = Math.sqrt(dX * dX + dY * dY) / getThreshold(viewHolder);
        LOG.e("onChildDraw:" + moveRatio);
        if (moveRatio > 1) {
            moveRatio = 1;
        }
        View topView;
        int childCount = recyclerView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            topView = recyclerView.getChildAt(index);
            // The last child has level 0 and is left untouched. A card at level n moves toward
            // level n-1 as the ratio goes to 1. Levels of MAX_SHOW_COUNT - 1 or more get only
            // horizontal scaling.
            int level = childCount - index - 1;
            if (level > 0) {
                topView.setScaleX((float) (1.0f - CardConfig.SCALE_GAP * level + CardConfig.SCALE_GAP * moveRatio));
                if (level < CardConfig.MAX_SHOW_COUNT - 1) {
                    topView.setScaleY((float) (1.0f - CardConfig.SCALE_GAP * level + CardConfig.SCALE_GAP * moveRatio));
                    topView.setTranslationY((float) (CardConfig.TRANS_Y_GAP * level - CardConfig.TRANS_Y_GAP * moveRatio));
                    topView.setAlpha((float) (1.0f - CardConfig.ALPHA_GAP * level + CardConfig.ALPHA_GAP * moveRatio));
                }
            }
        }

        if (mSwipeListener != null) {
            // Reports the card that comes up next: the second-to-last element, or the only one.
            mSwipeListener.onFling(moveRatio, viewHolder.getLayoutPosition(), (Item) mDatas.get(Math.max(mDatas.size() - 2, 0)));
        }
    }

    public void updateData(List<T> list) {
        // Replaces only the list that onSwiped rotates and onChildDraw reads; the adapter is reset
        // from it on the next swipe.
        this.mDatas = list;
    }
}
