package net.valleto.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.valleto.lockerbase.R;

/** The lock screen's face: the default design, time and date. */
public class PromotionFactory {

    public static View getLockScreen(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.base_lock_view_pattern_default, null);
    }
}
