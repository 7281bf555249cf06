/*
 * Callbacks SwipeCallback fires: onSwipe after a card rotates, onFling during drags.
 */
package com.bralerix.plugin.views.swipecard;

import com.bralerix.plugin.kika.model.app.Item;

public interface OnSwipeListener {
    void onSwipe(int pos, Item item);
    void onFling(double moveRatio, int pos, Item item);
}
