/*
 * Tests drive the lock module through LockConfig.locker, LockManager and the two promotion
 * activities under Robolectric. They check the results through the overlay windows, the intents
 * the app starts, toasts and logged events. overlays() counts the lock screens on display, and
 * hasFace and slide inspect and drive one of them. Each permission test follows the same order:
 * tap set_as_locker, then pause().resume() to bring the page back, first without and then with
 * ShadowSettings.setCanDrawOverlays(true).
 */
package com.bralerix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextClock;
import android.widget.TextView;

import net.valleto.LockManager;
import net.valleto.lockerbase.LockConfig;
import net.valleto.lockerbase.R;
import net.valleto.prmotion.LockerAdActivity;
import net.valleto.prmotion.WallpaperPromotionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.stream.Collectors;

/** The lock-screen module as the app starts it: its lock screen, back promotion and promotion page. */
public class LockModuleTest extends AppTestBase {

    /**
     * Keeps only views whose window type is TYPE_APPLICATION_OVERLAY, so activity windows in the
     * shadow window manager are not counted as lock screens.
     */
    private static List<View> overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(WindowManager.class))).getViews().stream()
                .filter(view -> ((WindowManager.LayoutParams) view.getLayoutParams()).type
                        == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                .collect(Collectors.toList());
    }

    /** The lock screen's face, its clock, stands in the view's root. */
    private static boolean hasFace(View view) {
        // Each step casts, so if the layout no longer has groups at root and its first child, the
        // test fails with a ClassCastException rather than getting false.
        return ((ViewGroup) ((ViewGroup) view.findViewById(R.id.root)).getChildAt(0)).getChildAt(0) instanceof TextClock;
    }

    /**
     * One gesture that starts at x=10 and moves right by distance pixels, all at one timestamp;
     * each call is a fresh gesture, not a continuation of the last.
     */
    private static void slide(View bar, float distance) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10 + distance, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10 + distance, 10, 0));
    }

    @Test
    public void lockShowsTheLockScreenOnceAndASlidePastTheThresholdUnlocks() {
        // The second lock while the screen is already shown must not add a second overlay window.
        LockConfig.locker.lock();
        LockConfig.locker.lock();
        assertEquals(1, overlays().size());
        View lockScreen = overlays().get(0);
        assertTrue(hasFace(lockScreen));
        View bar = lockScreen.findViewById(R.id.slideBar);
        // The slide threshold is tested in dp: at density 2, 60 dp is 120 px and 130 dp is 260 px,
        // so the threshold must lie between them.
        float density = app.getResources().getDisplayMetrics().density;
        slide(bar, 60 * density);
        assertEquals(1, overlays().size());
        slide(bar, 130 * density);
        assertEquals(0, overlays().size());
    }

    @Test
    public void enabledLockerIsKeptAndLocksWhenTheScreenGoesOff() {
        // Before the locker is enabled, a screen-off broadcast must show nothing; idle() comes
        // before each count because the broadcast is delivered through the main looper.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(0, overlays().size());
        LockConfig.setLockerEnabled(true);
        // Init runs after the flag is set, so it must both keep the flag and register for
        // screen-off.
        LockManager.init(app, false, null);
        assertTrue(LockConfig.isLockerEnabled());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(1, overlays().size());
    }

    @Test
    public void backPromotionSetsTheLockerOnceThePermissionIsGranted() {
        // Robolectric only records the started intent, so the page is then built from that intent
        // by hand.
        LockManager.showLockAd(app);
        Intent intent = nextStarted();
        assertEquals(LockerAdActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LockerAdActivity> page = Robolectric.buildActivity(LockerAdActivity.class, intent).setup();
        assertTrue(hasFace(page.get().getWindow().getDecorView()));
        // The text comes from the AdView stub's loadAd, which labels its banner "Ad: " plus its
        // unit id, so this shows the page loaded the unit banner_lock.
        TextView banner = (TextView) ((ViewGroup) ((ViewGroup) page.get().findViewById(R.id.ads_container)).getChildAt(0)).getChildAt(0);
        assertEquals("Ad: banner_lock", banner.getText().toString());
        assertTrue(logged("page_show PROMOTION_PAGE_BACK") && logged("promotion_show PROMOTION_PAGE_BACK"));

        // Without overlay permission, the tap must send the user to the overlay-permission
        // settings screen.
        page.get().findViewById(R.id.set_as_locker).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertTrue(logged("PROMOTION_PAGE_BACK set_as_locker"));
        // Coming back from settings without the grant gives the failure toast and leaves the page
        // open.
        page.pause().resume();
        assertEquals(app.getString(R.string.locker_grant_permission_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(page.get().isFinishing());

        // With the grant, the resume alone enables the locker, locks at once and closes the page.
        ShadowSettings.setCanDrawOverlays(true);
        page.pause().resume();
        assertTrue(LockConfig.isLockerEnabled());
        assertEquals(1, overlays().size());
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void backPromotionClosesOnItsCloseButton() {
        // Built with no intent, so the close button must work even without the launch extras.
        LockerAdActivity page = Robolectric.buildActivity(LockerAdActivity.class).setup().get();
        page.findViewById(R.id.btn_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void promotionPageHidesCloseAndEnablesTheLockerWhenGranted() {
        LockManager.showPromotionPage(app);
        Intent intent = nextStarted();
        assertEquals(WallpaperPromotionActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WallpaperPromotionActivity> page = Robolectric.buildActivity(WallpaperPromotionActivity.class, intent).setup();
        // Opened from the app, this page hides its close button, so back press is the way out.
        assertEquals(View.GONE, page.get().findViewById(R.id.btn_close).getVisibility());
        assertTrue(logged("promotion_show PROMOTION_PAGE_ALL_PROMOTION_FROM_APP"));

        page.get().findViewById(R.id.set_as_locker).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        page.pause().resume();
        assertEquals(app.getString(R.string.locker_grant_permission_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(LockConfig.isLockerEnabled());

        // Unlike the back promotion, this test taps set_as_locker again after granting and before
        // resuming, and expects the success toast.
        ShadowSettings.setCanDrawOverlays(true);
        page.get().findViewById(R.id.set_as_locker).performClick();
        page.pause().resume();
        assertEquals(app.getString(R.string.lock_screen_set_result), ShadowToast.getTextOfLatestToast());
        assertTrue(LockConfig.isLockerEnabled());
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
    }
}
