/*
 * Starts the keyboard's launch activity with this app's package name as the theme_package extra,
 * as a new task because the context is the application's. When the keyboard has no launch intent
 * nothing starts, yet FLAG is still returned.
 */
package com.bralerix.plugin.state;

import android.content.Context;
import android.content.Intent;

import com.kika.thememodule.ImeStateManager;
import com.bralerix.plugin.managers.App;

/** The keyboard is installed: ask it to apply this theme. */
public class ApplyState extends State {
    public static final int FLAG = 142;

    @Override
    public int action() {
        Context context = App.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(ImeStateManager.KEYBOARD_PACKAGE);
        if (intent != null) {
            intent.putExtra("theme_package", context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return FLAG;
    }
}
