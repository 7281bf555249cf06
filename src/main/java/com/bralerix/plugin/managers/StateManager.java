package com.bralerix.plugin.managers;

import android.content.Context;

import com.kika.thememodule.ImeStateManager;
import com.kika.thememodule.state.NotInstalledState;
import com.bralerix.plugin.state.ApplyState;
import com.bralerix.plugin.state.InstallState;
import com.bralerix.plugin.state.State;

/** Gives the activation step for the keyboard's current state. */
public class StateManager {

    /** A null context means the app's own. */
    public static State getState(Context context) {
        if (context == null) {
            context = App.getContext();
        }
        if (ImeStateManager.getInstance().getState(context) instanceof NotInstalledState) {
            return new InstallState();
        }
        return new ApplyState();
    }
}
