package com.kika.thememodule;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kika.thememodule.state.ImeState;
import com.kika.thememodule.state.NotInstalledState;

/**
 * Stand-in for the keyboard's theme module: asks the PackageManager whether the keyboard app that
 * applies this theme is installed.
 */
public class ImeStateManager {
    public static final String KEYBOARD_PACKAGE = "com.kika.keyboard";

    private static final ImeStateManager sInstance = new ImeStateManager();

    public static ImeStateManager getInstance() {
        return sInstance;
    }

    public ImeState getState(Context context) {
        try {
            context.getPackageManager().getPackageInfo(KEYBOARD_PACKAGE, 0);
            return new ImeState();
        } catch (PackageManager.NameNotFoundException e) {
            return new NotInstalledState();
        }
    }
}
