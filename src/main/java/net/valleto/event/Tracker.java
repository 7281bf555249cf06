package net.valleto.event;

import android.content.Context;
import android.util.Log;

/** The lock-screen module's event log. The module has no analytics backend, so each event is a log line. */
public class Tracker {
    static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        Log.i("LockerTracker", "started for " + sContext.getPackageName());
    }

    public static void onEvent(Context context, String event) {
        Log.i("LockerTracker", event);
    }
}
