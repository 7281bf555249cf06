/*
 * Handles a tap on a recommended theme: sends the item's package name to
 * PackageUtil.gotoGooglePlay tagged "recommend", then logs a "guess_click" event carrying that
 * name and the tapped position.
 */
package com.bralerix.plugin.views.adapters;

import android.view.View;

import com.common.track.Tracker;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.utils.PackageUtil;
import com.bralerix.plugin.managers.App;

import java.util.HashMap;

public class OnThemeItemClickListener implements OnItemClickListener<Item> {

    @Override
    public void onItemClick(View view, int position, Item item) {
        PackageUtil.gotoGooglePlay(App.getContext(), item.pkgName, "recommend");

        HashMap<String, String> map = new HashMap<>();
        map.put("name", item.pkgName);
        map.put("position", position + "");
        Tracker.onEvent(App.getContext(), "guess_click", "item_recommend", map);
    }
}
