/*
 * Routes taps in the theme preview list by item key. The item marked with
 * ThemePreviewAdapter.VIEW_TYPE_ACTIVE_PREVIEW runs the injected active callback, and every other
 * item goes to PackageUtil.gotoGooglePlay tagged "preview". Each branch logs its own event.
 */
package com.bralerix.plugin.views.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.common.track.Tracker;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.utils.PackageUtil;
import com.bralerix.plugin.managers.App;

import java.util.HashMap;

public class OnThemePreviewItemClickListener implements com.mcxtzhang.commonadapter.rv.OnItemClickListener {

    private OnActiveClickListener mOnActiveClick;

    public OnThemePreviewItemClickListener(OnActiveClickListener onActiveClick) {
        mOnActiveClick = onActiveClick;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
        Item item = (Item) o;

        // The key is compared through the marker string's equals, so an item with a null key falls
        // to the store branch rather than throwing here.
        if (ThemePreviewAdapter.VIEW_TYPE_ACTIVE_PREVIEW.equals(item.key)) {
            mOnActiveClick.onActiveClick();
            Tracker.onEvent(App.getContext(), "active_click", "item_preview");
        } else {
            PackageUtil.gotoGooglePlay(App.getContext(), item.pkgName, "preview");

            HashMap<String, String> map = new HashMap<>();
            map.put("name", item.pkgName);
            Tracker.onEvent(App.getContext(), "guess_click", "item_preview", map);
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
