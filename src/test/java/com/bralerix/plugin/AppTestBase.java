/*
 * Shared Robolectric base for the app's tests. Before each test it takes the Application, empties
 * AdManager's ad map and clears the logs, so ad state and log lines from one test do not reach the
 * next. Helpers install the keyboard package, build the home page through a full setup, read
 * started activities, search logs and poll for background work.
 */
package com.bralerix.plugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.managers.AdManager;
import com.kika.thememodule.ImeStateManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** What the app's tests share: the app as Android starts it, and what it starts and logs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // mAdMap is static and lives across tests in the same process, so without this, ads loaded
        // earlier would still count as loaded.
        AdManager.mAdMap.clear();
        ShadowLog.clear();
    }

    protected void installKeyboard() {
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = ImeStateManager.KEYBOARD_PACKAGE;
        // Registering only a PackageInfo is enough for the app to treat the keyboard as installed.
        shadowOf(app.getPackageManager()).installPackage(keyboard);
    }

    protected ActivityController<ThemeActivity> startHome() {
        return Robolectric.buildActivity(ThemeActivity.class).setup();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart, for about 5 seconds. Each pass runs queued
        // main-looper tasks so posted results land. The final assert fails the test if the
        // condition never became true.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The next activity the app started, or null; started activities are taken off the list. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static boolean logged(String text) {
        // Substring match over every captured log message, so a prefix such as an unclosed brace
        // works.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }
}
