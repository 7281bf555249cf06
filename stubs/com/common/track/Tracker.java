package com.common.track;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK: writes each event, with its label and parameters, as one log
 * line under the tag "Tracker".
 */
public class Tracker {

    public static void onEvent(Context context, String event) {
        onEvent(context, event, null, null);
    }

    public static void onEvent(Context context, String event, String label) {
        onEvent(context, event, label, null);
    }

    public static void onEvent(Context context, String event, String label, Map<String, String> params) {
        Log.i("Tracker", event + (label == null ? "" : " " + label) + (params == null ? "" : " " + params));
    }
}
