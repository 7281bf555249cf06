package com.bralerix.plugin.lock;

import android.view.View;

import com.bralerix.plugin.managers.App;

import net.valleto.LockManager;
import net.valleto.lockerbase.LockConfig;

/** The home page's promotion of the lock screen, while the lock screen is not enabled. */
public class LockPromotionManager {
    private boolean mBackPromoted;

    /** Shows the promotion icon, whose tap opens the promotion page, while the lock screen is off. */
    public static void processLockPromotionIcon(View icon) {
        if (LockConfig.isLockerEnabled()) {
            icon.setVisibility(View.GONE);
            return;
        }
        icon.setVisibility(View.VISIBLE);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LockManager.showPromotionPage(v.getContext());
            }
        });
    }

    /**
     * On the page's first back while the lock screen is off, opens the back promotion and returns
     * true: the page stays. Otherwise false.
     */
    public boolean onBackPressed() {
        if (mBackPromoted || LockConfig.isLockerEnabled()) {
            return false;
        }
        mBackPromoted = true;
        LockManager.showLockAd(App.getContext());
        return true;
    }
}
