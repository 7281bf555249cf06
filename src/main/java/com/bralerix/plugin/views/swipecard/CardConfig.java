package com.bralerix.plugin.views.swipecard;

import android.content.Context;
import android.util.TypedValue;

/**
 * How the preview deck stacks its cards: at most MAX_SHOW_COUNT shown, each level below the top
 * smaller by SCALE_GAP, lower by TRANS_Y_GAP pixels and fainter by ALPHA_GAP.
 */
public class CardConfig {
    public static int MAX_SHOW_COUNT;
    public static float SCALE_GAP;
    public static int TRANS_Y_GAP;
    public static float ALPHA_GAP;

    public static void initConfig(Context context, int count) {
        MAX_SHOW_COUNT = Math.min(count, 4);
        SCALE_GAP = 0.05f;
        ALPHA_GAP = 0.2f;
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
    }
}
