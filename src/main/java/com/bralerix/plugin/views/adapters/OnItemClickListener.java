package com.bralerix.plugin.views.adapters;

import android.view.View;

/** A tap on a list item, with its adapter position and the item. */
public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
