/*
 * Shows a full-screen promotion list with its close button hidden. The activity can only be left
 * with back. The page name used for the view and the show event comes from the intent's "source"
 * extra. The view's onResume and onPause are forwarded from the activity's own lifecycle. If
 * inflation yields no view, the activity sets no content and finishes at its first resume.
 */
package net.valleto.prmotion;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import net.valleto.event.PromotionEvent;
import net.valleto.factory.LockViewFactory;
import net.valleto.factory.PromotionFactory;
import net.valleto.lockerbase.BaseActivity;
import net.valleto.lockerview.baseview.BaseView;
import net.valleto.lockerview.baseview.PromotionAllView;

@BaseActivity.PageName("PROMOTION_PAGE_ALL_PROMOTION_FROM_APP")
public class WallpaperPromotionActivity extends BaseActivity {
    private String mPage;
    private PromotionAllView mView;
    /**
     * Set only when the view cannot be inflated; onResume reads it to finish the activity.
     */
    private boolean killSelf = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, or Android throws, so this
        // stays ahead of the inflate and setContentView steps.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mView = (PromotionAllView) LockViewFactory.inflate(getBaseContext(),
                LockViewFactory.ViewType.PROMOTION_ALL, PromotionFactory.getLockScreen(getBaseContext()));

        // On a null view this returns early, so mView stays null; the null checks in onResume and
        // onPause depend on that.
        if (mView == null) {
            killSelf = true;
            return;
        }
        mView.hideBtnClose();
        setContentView(mView);
        if (null != getIntent()) {
            // Example: a source of "CheckOut" gives the FROM_ACTIVE page name. Any other value, or
            // a missing extra (null, which equals() handles), gives FROM_APP.
            String source = getIntent().getStringExtra("source");
            if ("CheckOut".equals(source))
                mPage = "PROMOTION_PAGE_ALL_PROMOTION_FROM_ACTIVE";
            else {
                mPage = "PROMOTION_PAGE_ALL_PROMOTION_FROM_APP";
            }
        }
        mView.setPage(mPage);
        PromotionEvent.show(mPage);

        mView.setActionListener(new BaseView.ActionListener() {

            // Left empty because the close button is hidden above, so only back press finishes the
            // activity.
            @Override
            public void onClose() {
            }

            @Override
            public void onBackPress() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (killSelf) {
            finish();
        } else if (mView != null) {
            mView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This guard is needed because onPause still runs on the killSelf path, where mView is
        // null.
        if (mView != null) {
            mView.onPause();
        }
    }
}
