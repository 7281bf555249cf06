package net.valleto.lockerview.baseview;

import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import net.valleto.lockerbase.LockConfig;
import net.valleto.lockerbase.R;

/**
 * The promotion page's offer: the same as the back promotion, with its close button hidden. Back
 * from the permission page it enables the locker when the permission was granted.
 */
public class PromotionAllView extends PromotionLockView {

    public PromotionAllView(Context context) {
        super(context);
    }

    @Override
    public void onInflated() {
        toBackPromotion();
    }

    public void hideBtnClose() {
        findViewById(R.id.btn_close).setVisibility(GONE);
    }

    public void onResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
        if (mWaitingPermission) {
            mWaitingPermission = false;
            if (Settings.canDrawOverlays(getContext())) {
                LockConfig.setLockerEnabled(true);
                Toast.makeText(getContext(), R.string.lock_screen_set_result, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), R.string.locker_grant_permission_fail, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }
}
