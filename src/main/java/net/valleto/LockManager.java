/*
 * Static entry point for the lock screen module, and init must run first. It stores the ad flag
 * and AdMob banner unit ID that showAd and getAdmobBannerAdUnitId later return. It also registers
 * with LockConfig a provider that builds the lock screen view, and initialises Tracker. The two
 * show methods launch promotion activities and log an event.
 */
package net.valleto;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.valleto.event.Tracker;
import net.valleto.factory.LockViewFactory;
import net.valleto.factory.PromotionFactory;
import net.valleto.lockerbase.LockConfig;
import net.valleto.lockerview.baseview.LockScreen;
import net.valleto.lockerview.widget.SlideBar;
import net.valleto.prmotion.LockerAdActivity;
import net.valleto.prmotion.WallpaperPromotionActivity;

/**
 * 锁屏模块对外提供的类
 */
public class LockManager {

    /**
     * These stay false and null until init is called.
     */
    private static boolean SHOW_AD;
    private static String ADMOB_BANNER_AD_UNIT_ID;

    /**
     * 初始化
     * @param isUseAd   是否展示广告 由应用调用方决定
     * @param admobBannerAdUnitId   AdMob 广告ID
     */
    public static void init(Context context, boolean isUseAd, String admobBannerAdUnitId) {
        SHOW_AD = isUseAd;
        ADMOB_BANNER_AD_UNIT_ID = admobBannerAdUnitId;
        LockConfig.init(context, new LockConfig.LockerViewProvider() {
            @Override
            public View inflateView(Context context) {
                // Each call builds a new LockScreen from PromotionFactory's content. The slide bar
                // trigger, whatever its trigger value, unlocks through LockConfig.locker.
                LockScreen lockScreen = (LockScreen) LockViewFactory.inflate(context,
                        LockViewFactory.ViewType.LOCK_SCREEN, PromotionFactory.getLockScreen(context));
                lockScreen.toLock(new SlideBar.OnTriggerListener() {
                    @Override
                    public void onTrigger(int triggerOn) {
                        LockConfig.locker.unlock();
                    }
                });
                return lockScreen;
            }
        });
        Tracker.init(context);
    }

    /**
     * 展示锁屏 AdMob 广告
     */
    public static void showLockAd(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LockerAdActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application or
            // service context, start the activity. A null context does nothing and logs no event.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Tracker.onEvent(context,"lock_promotion_back");
        }
    }

    /**
     * 展示锁屏推荐推广应用
     */
    public static void showPromotionPage(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, WallpaperPromotionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Tracker.onEvent(context,"lock_promotion_icon_click");
        }
    }

    public static boolean showAd() {
        return SHOW_AD;
    }

    public static String getAdmobBannerAdUnitId() {
        return ADMOB_BANNER_AD_UNIT_ID;
    }

}
