package com.smartcross.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smartcross.app.models.PushMsgContentSmartCrossList;

/**
 * Stand-in for the SmartCross SDK: shows a pushed list's entries in a panel over the given view;
 * tapping an entry opens its store page and closes the panel.
 */
public class SmartCross {

    public static void show(final Activity activity, PushMsgContentSmartCrossList list, View view) {
        if (list == null || list.list == null || list.list.isEmpty()) {
            return;
        }
        final LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        for (final PushMsgContentSmartCrossList.PushMsgContentSmartCross entry : list.list) {
            TextView item = new TextView(activity);
            item.setText(entry.title);
            item.setTextColor(Color.BLACK);
            item.setPadding(32, 32, 32, 32);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + entry.pkgName)));
                    ((ViewGroup) panel.getParent()).removeView(panel);
                }
            });
            panel.addView(item);
        }
        ((ViewGroup) view).addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
