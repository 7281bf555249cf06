package com.smartcross.app;

import android.util.Log;

/** Stand-in for the SmartCross SDK's logger: any value, to the log. */
public class LOG {
    public static void e(Object value) {
        Log.e("SmartCross", String.valueOf(value));
    }
}
