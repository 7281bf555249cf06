/*
 * Sets up the offer page once its layout is in. The close button reports to the action listener.
 * The set-as-locker button marks mWaitingPermission and opens the system overlay-permission screen
 * for this package, so a subclass can check the result when the page comes back. When
 * LockManager.showAd() is true, a banner AdView is created, added to the ads container and loaded.
 * Each tap is first tracked under the page name through track.
 */
package net.valleto.lockerview.baseview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import net.valleto.LockManager;
import net.valleto.lockerbase.R;

/**
 * The offer of the lock screen: its face, a button that sets it as the locker (by asking for the
 * overlay permission), a close button and, when the app shows ads, a banner.
 */
public class PromotionLockView extends BaseView {
    /**
     * Stays null when ads are off, so any resume or pause forwarding has to check it first.
     */
    protected AdView mAdView;
    /**
     * Set just before leaving for the permission screen. Subclasses read and clear it when the
     * page resumes.
     */
    protected boolean mWaitingPermission;

    public PromotionLockView(Context context) {
        super(context);
    }

    /**
     * Looks up the buttons and the ads container by id, so it only works after the layout is
     * inflated.
     */
    public void toBackPromotion() {
        findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                track("close");
                if (mActionListener != null) {
                    mActionListener.onClose();
                }
            }
        });
        findViewById(R.id.set_as_locker).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                track("set_as_locker");
                // Raised before the intent goes out, so the flag is already true by the time the
                // page resumes.
                mWaitingPermission = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getContext().getPackageName()));
                // The view's context need not be an activity, and starting an activity from a
                // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
        // The banner is built only here, which is why mAdView stays null when showAd() is false.
        if (LockManager.showAd()) {
            mAdView = new AdView(getContext());
            mAdView.setAdUnitId(LockManager.getAdmobBannerAdUnitId());
            mAdView.setAdSize(AdSize.BANNER);
            ((ViewGroup) findViewById(R.id.ads_container)).addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
        }
    }
}
