package com.mcxtzhang.commonadapter.rv;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the common adapter library: item clicks and long clicks, with item and position. */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object o, int position);
}
