/*
 * An exact RTC_WAKEUP alarm's PendingIntent starts this service, and onStartCommand posts the
 * reminder and stops. trySchedule and cancel build the same PendingIntent (request code 0, same
 * component), so cancel removes whatever trySchedule set. A second trySchedule replaces the first
 * alarm instead of adding one. The activated flag in the "active_notification" preferences is the
 * only state kept across starts.
 */
package com.bralerix.plugin.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.ikeyboard.theme.dead_head.R;
import com.bralerix.plugin.activities.ThemeActivity;
import com.bralerix.plugin.managers.App;

/**
 * The activation reminder: an alarm brings this service later, and it posts a notification that
 * asks to activate the theme and opens the home page. Once the theme is activated no reminder is
 * scheduled again.
 */
public class ActiveNotificationService extends Service {
    /**
     * Counted from the latest trySchedule call, since each call resets the alarm.
     */
    private static final long DELAY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * A fixed id, so a new reminder replaces a shown one and cancel(true) can remove it.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "active_reminder";
    private static final String KEY_ACTIVATED = "activated";

    /** Schedules the reminder unless the theme was activated; may throw SecurityException. */
    public static void trySchedule() {
        Context context = App.getContext();
        if (preferences(context).getBoolean(KEY_ACTIVATED, false)) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY_MILLIS,
                pendingIntent(context));
    }

    /**
     * Cancels the pending reminder. activated also removes a shown one and keeps later trySchedule
     * calls from scheduling again.
     */
    public static void cancel(boolean activated) {
        Context context = App.getContext();
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent(context));
        if (activated) {
            // Nothing here ever clears this flag, so after it is set trySchedule always returns
            // early.
            preferences(context).edit().putBoolean(KEY_ACTIVATED, true).apply();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }

    private static PendingIntent pendingIntent(Context context) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this service, which
        // is what lets cancel match the alarm.
        return PendingIntent.getService(context, 0, new Intent(context, ActiveNotificationService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("active_notification", 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Recreating an existing channel does not duplicate it, so it is created on each start.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent content = PendingIntent.getActivity(this, 0, new Intent(this, ThemeActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.active_reminder))
                .setContentIntent(content)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
        // Stopping with this startId keeps the service running if a newer start arrived meanwhile.
        // START_NOT_STICKY means a killed service is not restarted just to post again.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
