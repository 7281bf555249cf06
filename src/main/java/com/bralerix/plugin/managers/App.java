package com.bralerix.plugin.managers;

import android.app.Application;
import android.content.Context;

import com.bralerix.plugin.ad.AdConstants;

import net.valleto.LockManager;

/** The application: keeps its context for the app's managers and starts the lock-screen module. */
public class App extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        LockManager.init(this, true, AdConstants.AdUnit.Banner_lock.getId());
    }
}
