/*
 * Shows the guide only when the "guide" preferences lack the shown flag. The flag is set before
 * the stub is inflated, so later calls, in this run or after a restart, return at once.
 */
package com.bralerix.plugin.guide;

import android.content.SharedPreferences;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;

import com.bralerix.plugin.managers.App;

/** Shows the first-start guide, a hint pointing at the bottom button, once; a tap hides it. */
public class GuideHelper {
    private static final String KEY_GUIDE_SHOWN = "guide_shown";

    public void show(ViewStubCompat guideContainer) {
        SharedPreferences preferences = App.getContext().getSharedPreferences("guide", 0);
        if (preferences.getBoolean(KEY_GUIDE_SHOWN, false)) {
            return;
        }
        preferences.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
        final View guide = guideContainer.inflate();
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE takes the hint out of the layout and frees the space it covered.
                guide.setVisibility(View.GONE);
            }
        });
    }
}
