/*
 * Robolectric tests of the theme app's start-up and activation flow. They cover the home page
 * sending the user to the splash page until the keyboard package is present, applying the theme
 * through the keyboard's launcher, the reminder alarm and notification, a SmartCross push, the
 * lock-screen promotion and the App setup. Each test drives activities and services through their
 * lifecycle and reads what they started from the nextStarted queue, so its asserts follow the
 * order of those starts.
 */
package com.bralerix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.activities.SplashActivity;
import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.managers.AdManager;
import com.bralerix.plugin.managers.App;
import com.bralerix.plugin.services.ActiveNotificationService;
import com.ikeyboard.theme.dead_head.R;
import com.kika.thememodule.ImeStateManager;

import net.valleto.LockManager;
import net.valleto.lockerbase.LockConfig;
import net.valleto.prmotion.LockerAdActivity;
import net.valleto.prmotion.WallpaperPromotionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Keyboard check, activation, reminder, SmartCross push, the home page's lock promotion, App. */
public class ActivationTest extends AppTestBase {

    /**
     * getComponent is null for an implicit intent, so this is used only on intents the test
     * expects to be explicit.
     */
    private static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void withoutTheKeyboardTheSplashLeadsToItsStorePageThenHome() {
        // No keyboard is installed yet, so the home page is expected to finish itself at once and
        // start the splash page.
        ActivityController<ThemeActivity> home = Robolectric.buildActivity(ThemeActivity.class).create().start();
        assertTrue(home.get().isFinishing());
        assertEquals(SplashActivity.class.getName(), component(nextStarted()));

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(splash.get().isFinishing());
        splash.get().findViewById(R.id.btn_install).performClick();
        // Matching on "id=<package>&" requires the package id to be followed by further query
        // parameters in the store link.
        assertTrue(nextStarted().getDataString().contains("id=" + ImeStateManager.KEYBOARD_PACKAGE + "&"));

        // Pausing and resuming makes the splash page check again. With the package now installed,
        // it finishes and opens home.
        installKeyboard();
        splash.pause().resume();
        assertTrue(splash.get().isFinishing());
        assertEquals(ThemeActivity.class.getName(), component(nextStarted()));
    }

    @Test
    public void activateAppliesTheThemeInTheKeyboardThenShowsTheActivationAdOnce() {
        installKeyboard();
        // This resolvable launcher entry gives the keyboard package a main activity. The activate
        // button's intent must target that package and carry this app's package in theme_package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ImeStateManager.KEYBOARD_PACKAGE);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = ImeStateManager.KEYBOARD_PACKAGE;
        info.activityInfo.name = "Keyboard";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);

        ActivityController<ThemeActivity> home = startHome();
        home.get().findViewById(R.id.btn_active).performClick();
        Intent apply = nextStarted();
        assertEquals(ImeStateManager.KEYBOARD_PACKAGE, apply.getComponent().getPackageName());
        assertEquals(app.getPackageName(), apply.getStringExtra("theme_package"));

        // The activation ad comes on the first resume after activating, named by the Ins_active
        // ordinal in the "facebook" extra. The second resume starts nothing, so it shows once.
        home.pause().resume();
        assertEquals(AdConstants.AdUnit.Ins_active.ordinal(), nextStarted().getIntExtra("facebook", -1));
        home.pause().resume();
        assertNull(nextStarted());
    }

    @Test
    public void reminderIsScheduledPostedAndStoppedByActivation() {
        installKeyboard();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        startHome();
        // Merely opening the home page without activating schedules the reminder alarm.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        // startCommand(0, 1) runs the service as its alarm would. It posts the reminder, and
        // tapping that reminder opens the home page.
        Robolectric.buildService(ActiveNotificationService.class).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.active_reminder), shadowOf(reminder).getContentText());
        assertEquals(ThemeActivity.class.getName(),
                component(shadowOf(reminder.contentIntent).getSavedIntent()));

        // cancel(false) drops the alarm but keeps the posted notification, and trySchedule can set
        // the alarm again. cancel(true) also removes the notification, and after it trySchedule
        // schedules nothing.
        ActiveNotificationService.cancel(false);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        ActiveNotificationService.trySchedule();
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        ActiveNotificationService.cancel(true);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        ActiveNotificationService.trySchedule();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void smartCrossPushShowsItsListAndSkipsTheNextMainAd() {
        installKeyboard();
        // Ins_main is loaded first so the page has an ad it could show. A start opened by the push
        // must still start no activity.
        AdManager.getInstance().loadAd(AdConstants.AdUnit.Ins_main.ordinal(), null);
        Intent push = new Intent(app, ThemeActivity.class).putExtra("openType", "SmartCross")
                .putExtra("data", "{\"list\":[{\"title\":\"Neon theme\",\"pkgName\":\"com.example.neon\"}]}");
        ActivityController<ThemeActivity> home = Robolectric.buildActivity(ThemeActivity.class, push).setup();
        assertNull(nextStarted());
        // The list is found by position: the last child of the content root's first view, whose
        // first child is the entry text.
        ViewGroup content = (ViewGroup) ((ViewGroup) home.get().findViewById(android.R.id.content)).getChildAt(0);
        TextView entry = (TextView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        assertEquals("Neon theme", entry.getText().toString());
        entry.performClick();
        assertEquals("market://details?id=com.example.neon", nextStarted().getDataString());
    }

    @Test
    public void lockPromotionOnTheHomePageWhileTheLockScreenIsOff() {
        installKeyboard();
        ActivityController<ThemeActivity> home = startHome();
        View icon = home.get().findViewById(R.id.promotion_locker);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertEquals(WallpaperPromotionActivity.class.getName(), component(nextStarted()));

        // While the locker is off, the first back press opens LockerAdActivity instead of leaving,
        // and only the second one finishes.
        home.get().onBackPressed();
        assertFalse(home.get().isFinishing());
        assertEquals(LockerAdActivity.class.getName(), component(nextStarted()));
        home.get().onBackPressed();
        assertTrue(home.get().isFinishing());

        // Once the locker is enabled, the promotion icon is gone and a single back press finishes.
        LockConfig.setLockerEnabled(true);
        home = startHome();
        assertEquals(View.GONE, home.get().findViewById(R.id.promotion_locker).getVisibility());
        home.get().onBackPressed();
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void appKeepsItsContextAndStartsTheLockModuleWithAds() {
        // App.getContext must return the application, ads must be on, and the lock module's banner
        // id must be the Banner_lock unit's. LockConfig.locker must also be set.
        assertEquals(app, App.getContext());
        assertTrue(LockManager.showAd());
        assertEquals(AdConstants.AdUnit.Banner_lock.getId(), LockManager.getAdmobBannerAdUnitId());
        assertNotNull(LockConfig.locker);
    }
}
