package com.bralerix.plugin.views.adapters;

/** A request to activate the theme, from the activate card or the bottom button. */
public interface OnActiveClickListener {
    void onActiveClick();
}
