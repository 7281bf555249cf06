/*
 * Installs a package named KEYBOARD_PACKAGE in the shadow PackageManager, so the ImeStateManager
 * stub reports the keyboard as installed. It then builds ThemeActivity and waits while running
 * main-thread work, and prints the visible view tree with ids and texts.
 */
package com.bralerix.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.activities.ThemeActivity;
import com.kika.thememodule.ImeStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the app as Android starts it (App, then the launcher ThemeActivity) on a
 * device with the keyboard installed, then a print of what the home page shows once the
 * recommendation server has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = ImeStateManager.KEYBOARD_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(keyboard);
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // 50 rounds of 100 ms give background work about five seconds of real time; each idle()
        // then runs whatever that work posted to the main thread.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Skips both GONE and INVISIBLE views together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are named; views without an id (NO_ID is -1) print just their class.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
