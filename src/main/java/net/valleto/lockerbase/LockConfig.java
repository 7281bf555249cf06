/*
 * init must run before any other member. It stores the application context that the preferences
 * and the Locker use and the provider that builds each lock view, and it registers a screen-off
 * receiver. The enabled flag is read from the "locker" preferences on every screen-off, so
 * setLockerEnabled takes effect at the next one. Locker holds at most one lock view: lock does
 * nothing while one is attached, and unlock detaches it.
 */
package net.valleto.lockerbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 * The lock screen's settings and its locker. While the locker is enabled (kept across starts) the
 * lock screen comes up each time the screen goes off.
 */
public class LockConfig {
    private static final String KEY_LOCKER_ENABLED = "locker_enabled";

    public static Locker locker;

    private static Context sContext;
    private static LockerViewProvider sProvider;

    /** Builds the lock screen's view each time one is shown. */
    public interface LockerViewProvider {
        View inflateView(Context context);
    }

    public static void init(Context context, LockerViewProvider provider) {
        sContext = context.getApplicationContext();
        sProvider = provider;
        locker = new Locker();
        // ACTION_SCREEN_OFF reaches only receivers registered in code, so the receiver is
        // registered here on the application context.
        sContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isLockerEnabled()) {
                    locker.lock();
                }
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    public static void setLockerEnabled(boolean enabled) {
        preferences().edit().putBoolean(KEY_LOCKER_ENABLED, enabled).apply();
    }

    public static boolean isLockerEnabled() {
        return preferences().getBoolean(KEY_LOCKER_ENABLED, false);
    }

    private static SharedPreferences preferences() {
        return sContext.getSharedPreferences("locker", 0);
    }

    /** Shows the lock screen as a full-screen window over other apps, once, until unlock. */
    public static class Locker {
        private View mLockView;

        public void lock() {
            // Otherwise several screen-offs before an unlock would stack a new overlay each time.
            if (mLockView != null) {
                return;
            }
            mLockView = sProvider.inflateView(sContext);
            // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission; without it
            // addView throws.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            windowManager().addView(mLockView, params);
        }

        public void unlock() {
            if (mLockView != null) {
                windowManager().removeView(mLockView);
                // Cleared so the next lock builds a fresh view from the provider.
                mLockView = null;
            }
        }

        private WindowManager windowManager() {
            return (WindowManager) sContext.getSystemService(Context.WINDOW_SERVICE);
        }
    }
}
