package com.bralerix.plugin.state;

import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.managers.AdManager;

/** An activation step for the keyboard's current state. */
public abstract class State {

    /** Takes the step and returns its flag. */
    public abstract int action();

    /** Called once, on the resume after action(): shows the activation interstitial. */
    public void onAdShown() {
        AdManager.getInstance().showAd(AdConstants.AdUnit.Ins_active.ordinal(), "show");
    }
}
