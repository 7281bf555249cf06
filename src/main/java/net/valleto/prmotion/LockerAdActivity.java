/*
 * Shows the promotion lock view in its back-to-promotion mode and records the page being shown.
 * Closing or pressing back simply finishes the activity. Each resume after the first checks the
 * overlay permission. If it is granted, the locker is enabled and locked and the activity
 * finishes; otherwise a toast asks the user again.
 */
package net.valleto.prmotion;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import net.valleto.event.PromotionEvent;
import net.valleto.factory.LockViewFactory;
import net.valleto.factory.PromotionFactory;
import net.valleto.lockerbase.BaseActivity;
import net.valleto.lockerbase.LockConfig;
import net.valleto.lockerbase.R;
import net.valleto.lockerview.baseview.BaseView;
import net.valleto.lockerview.baseview.PromotionLockView;

@BaseActivity.PageName("PROMOTION_PAGE_BACK")
public class LockerAdActivity extends BaseActivity {
    /**
     * Set to false by the first onResume, which follows onCreate, so the permission check runs
     * only when the user comes back to this activity later.
     */
    private boolean firstStart = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PromotionLockView view = (PromotionLockView) LockViewFactory.inflateToContent(this,
                LockViewFactory.ViewType.PROMOTION_LOCK_BACK, PromotionFactory.getLockScreen(this));
        view.toBackPromotion();
        // Close and back are handled the same way: both just finish this activity.
        view.setActionListener(new BaseView.ActionListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onBackPress() {
                finish();
            }
        });
        view.setPage("PROMOTION_PAGE_BACK");
        PromotionEvent.show("PROMOTION_PAGE_BACK");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstStart) {
            if (checkPermission()) {
                // The locker is enabled before lock() is called, and the activity finishes only
                // after a successful grant.
                LockConfig.setLockerEnabled(true);
                LockConfig.locker.lock();
                finish();
            } else {
                Toast.makeText(this, R.string.locker_grant_permission_fail, Toast.LENGTH_LONG).show();
            }
        } else {
            firstStart = false;
        }
    }

    @TargetApi(23)
    private boolean checkPermission() {
        // Below API 23 (M) the overlay permission needs no runtime grant, so this returns true;
        // the short-circuit keeps canDrawOverlays, which exists only from API 23, from running on
        // older versions.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }
}
