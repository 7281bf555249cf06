/*
 * Drives the main screen: a swipeable stack of preview cards and a horizontal row of
 * recommendations, both fed by DataCenter, plus a bottom banner and a button whose role follows
 * the top preview card. onCreate wires the views and listeners, registers a local receiver that
 * refills both lists when DataCenter broadcasts RD_LOAD_SUCCESS_ACTION, and replays the launch
 * intent through onNewIntent. In onStart, mShowAlert, mFirstShowBrandAd and the pending activation
 * state set by onActiveClick decide whether AdManager shows its main ad. onResume reports the
 * shown ad to that pending state. When ImeStateManager reports NotInstalledState, onStart sends
 * the user to SplashActivity and closes this screen.
 */
package com.bralerix.plugin.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.track.Tracker;
import com.google.android.gms.ads.AdView;
import com.ikeyboard.theme.dead_head.R;
import com.kika.thememodule.ImeStateManager;
import com.kika.thememodule.state.NotInstalledState;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.bralerix.plugin.BuildConfig;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.guide.GuideHelper;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.utils.PackageUtil;
import com.bralerix.plugin.lock.LockPromotionManager;
import com.bralerix.plugin.managers.AdManager;
import com.bralerix.plugin.managers.App;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.managers.StateManager;
import com.bralerix.plugin.services.ActiveNotificationService;
import com.bralerix.plugin.state.ApplyState;
import com.bralerix.plugin.state.InstallState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.views.adapters.OnActiveClickListener;
import com.bralerix.plugin.views.adapters.OnItemClickListener;
import com.bralerix.plugin.views.adapters.OnThemeItemClickListener;
import com.bralerix.plugin.views.adapters.OnThemePreviewItemClickListener;
import com.bralerix.plugin.views.adapters.SpacesItemDecoration;
import com.bralerix.plugin.views.adapters.ThemePreviewAdapter;
import com.bralerix.plugin.views.adapters.ThemeRecommendAdapter;
import com.bralerix.plugin.views.swipecard.CardConfig;
import com.bralerix.plugin.views.swipecard.OnSwipeListener;
import com.bralerix.plugin.views.swipecard.OverLayCardLayoutManager;
import com.bralerix.plugin.views.swipecard.SwipeCallback;
import com.smartcross.app.LOG;
import com.smartcross.app.SmartCross;
import com.smartcross.app.models.PushMsgContentSmartCrossList;

import im.amomo.loading.LoadingIndicatorView;

import java.util.LinkedList;
import java.util.List;

@BaseActivity.PageName("page_main")
public class ThemeActivity extends BaseActivity implements View.OnClickListener, OnActiveClickListener {
    /**
     * Created once in registerReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver;

    private View mContentView;

    private RecyclerView mThemePreviewListView;
    private RecyclerView mThemeRecommendListView;

    private TextView mActive;
    private TextView mMore;

    private FrameLayout mAdContainer;
    private AdView mAdView;

    private LoadingIndicatorView mThemeRecommendLoading;

    private OnSwipeListener mOnSwipeListener;
    /**
     * Last item reported by onSwipe. It is null until the first swipe, and isActiveItem treats
     * null as the activation card.
     */
    private Item mCurrentPreviewItem;

    private OnItemClickListener mThemeItemClickListener;

    /**
     * Built the first time the preview data holds more than one card. After that it is reused
     * through updateData.
     */
    private SwipeCallback<Item> mSwipeCallback;

    /**
     * Created once. Later refreshes only replace its data.
     */
    private CommonAdapter<Item> mPreviewAdapter;
    private ViewStubCompat mGuideContainer;
    private View mLockPromotionIcon;

    private LockPromotionManager mLockPromotionManager;
    /**
     * When true, the next onStart skips the main ad and resets this to false. It is set by a shown
     * main ad, by a SmartCross intent, or by a back press that the lock promotion consumed.
     */
    private boolean mShowAlert = false;
    /**
     * Stays false until a showMainAd call with the first-show argument true reports success. Until
     * then, every onStart asks with true.
     */
    private boolean mFirstShowBrandAd;

    /**
     * Action code of the state chosen in onActiveClick. While it equals ApplyState.FLAG or
     * InstallState.FLAG, onStart holds back the main ad and onResume reports onAdShown.
     */
    private int mActiveActionFlag;
    private State mActiveActionState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContentView = LayoutInflater.from(this).inflate(R.layout.main_theme, null);

        setContentView(mContentView);
        mActive = (TextView) findViewById(R.id.btn_active);
        mAdContainer = (FrameLayout) findViewById(R.id.ad_container);
        mThemeRecommendListView = (RecyclerView) findViewById(R.id.theme_item_recommend);
        mThemeRecommendLoading = (LoadingIndicatorView) findViewById(R.id.theme_item_loading);
        mThemePreviewListView = (RecyclerView) findViewById(R.id.theme_item_preview);
        mMore = (TextView) findViewById(R.id.more_theme);
        mGuideContainer = (ViewStubCompat) findViewById(R.id.guide);
        mLockPromotionIcon = findViewById(R.id.promotion_locker);
        mThemeItemClickListener = new OnThemeItemClickListener();
        mLockPromotionManager = new LockPromotionManager();
        // The receiver is registered before requestWithCheck, so a success broadcast from that
        // request finds the receiver already in place.
        registerReceiver();
        setBannerAd();
        DataCenter.getInstance().requestWithCheck();
        // Must run before setPreviewThemesLayout, which passes mOnSwipeListener into the
        // SwipeCallback.
        setSwipeListener();
        setBtnBottom();
        setBtnMoreTheme();
        setRecommendThemesLayout();
        setPreviewThemesLayout();
        showGuide();
        LockPromotionManager.processLockPromotionIcon(mLockPromotionIcon);
        // The launch intent takes the same SmartCross path as intents delivered later.
        onNewIntent(getIntent());
        try {
            // A SecurityException from scheduling is printed and ignored, so the screen still
            // opens.
            ActiveNotificationService.trySchedule();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no input method installed, the splash screen is started on top of a cleared task
        // and this screen closes. No main ad and no pending action are handled in that case.
        if (ImeStateManager.getInstance().getState(this) instanceof NotInstalledState) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (mActiveActionState != null && (mActiveActionFlag == ApplyState.FLAG
                || mActiveActionFlag == InstallState.FLAG)) {
            // the activation action shows its own ad; no main ad now
        } else if (!mShowAlert) {
            // The first showing passes true, and later ones pass false once it succeeds. For
            // example, if the first start returns false, the next start tries true again. If it
            // returns true, mShowAlert becomes true and the following start skips the ad.
            if (!mFirstShowBrandAd) {
                mFirstShowBrandAd = AdManager.getInstance().showMainAd(null, true);
                mShowAlert = mFirstShowBrandAd;
            } else {
                mShowAlert = AdManager.getInstance().showMainAd(null, false);
            }
        } else {
            // A start that follows an alert skips the ad once and allows it again on the next
            // start.
            mShowAlert = false;
        }
        Tracker.onEvent(this, "plugin_apk", "homepage_show");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActiveActionState != null && (mActiveActionFlag == ApplyState.FLAG
                || mActiveActionFlag == InstallState.FLAG)) {
            // The flag is then overwritten with 146. If that value matches neither flag, later
            // onStart and onResume calls go back to their normal paths.
            mActiveActionState.onAdShown();
            mActiveActionFlag = 146;
        }
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loads into the AdView that setBannerAd added in onCreate, and preloads the Ins_active
        // unit by its ordinal.
        AdManager.getInstance().loadAdmobBannerAd(AdConstants.AdUnit.Banner_main.ordinal(), mAdView, null);
        AdManager.getInstance().loadAd(AdConstants.AdUnit.Ins_active.ordinal(), null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only openType "SmartCross" is handled. The "data" extra is JSON, parsed with
            // DataCenter's Gson into the list that SmartCross shows over mContentView.
            String openType = intent.getStringExtra("openType");
            if (!TextUtils.isEmpty(openType)) {
                if ("SmartCross".equals(openType)) {
                    // Defaults to true, so unless the intent says otherwise the next onStart skips
                    // the main ad.
                    mShowAlert = intent.getBooleanExtra("showAlert", true);
                    String src = intent.getStringExtra("data");
                    PushMsgContentSmartCrossList pushMsgContentSmartCrossList = DataCenter.getInstance().getGson().fromJson(src, PushMsgContentSmartCrossList.class);
                    SmartCross.show(this, pushMsgContentSmartCrossList, mContentView);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterDataChangeListener();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // When the lock promotion consumes back, the activity stays open and the next onStart
        // skips the main ad.
        if (!mLockPromotionManager.onBackPressed()) {
            super.onBackPressed();
        } else {
            mShowAlert = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_active:
                onBtnBottomClicked();
                break;
            case R.id.more_theme:
                onMoreThemeClick();
                break;
        }
    }

    public void setBannerAd() {
        // Added at child index 1, so the container must already hold a child at index 0 from the
        // layout, and the banner sits above that child. It is anchored at the bottom.
        mAdView = new AdView(getBaseContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mAdContainer.addView(mAdView, 1, layoutParams);
    }


    private void setSwipeListener() {
        mOnSwipeListener = new OnSwipeListener() {
            @Override
            public void onSwipe(int pos, Item item) {
                if (isActiveItem(mCurrentPreviewItem) && !isActiveItem(item)) {
                    LOG.e("setBtnAsDownload");
                    setBtnAsDownload();
                } else if (!isActiveItem(mCurrentPreviewItem) && isActiveItem(item)) {
                    LOG.e("setBtnAsActive");
                    setBtnAsActive();
                }
                mCurrentPreviewItem = item;
                Tracker.onEvent(getApplicationContext(), "rotation_slide");
            }

            @Override
            public void onFling(double v, int d, Item item) {

            }
        };
    }

    /**
     * An item is the activation card when its key equals VIEW_TYPE_ACTIVE_PREVIEW, the key that
     * getEmptyItem assigns.
     */
    private boolean isActiveItem(Item item) {
        // Null counts as active, so before any swipe the button activates.
        return item != null ? ThemePreviewAdapter.VIEW_TYPE_ACTIVE_PREVIEW.equals(item.key) : true;
    }

    private void setBtnBottom() {
        mActive.setOnClickListener(this);
        setBtnAsActive();
    }

    private void setBtnAsActive() {
        // Only the first build flag that is set chooses the text. If none is set, the old text
        // stays and only the background and color change.
        if (BuildConfig.THEME) {
            mActive.setText(R.string.activate_theme);
        } else if (BuildConfig.EMOJI) {
            mActive.setText(R.string.activate_emoji);
        } else if (BuildConfig.SOUND) {
            mActive.setText(R.string.activate_sound);
        }
        mActive.setBackgroundResource(R.drawable.btn_active);
        mActive.setTextColor(getResources().getColor(R.color.active_text_color));
    }

    private void setBtnAsDownload() {
        mActive.setText(R.string.download);
        mActive.setTextColor(getResources().getColor(R.color.download_text_color));
        mActive.setBackgroundResource(R.drawable.btn_preview_download);
    }

    private void onThemeItemClick(Item item) {
        if (item != null) {
            PackageUtil.gotoGooglePlay(getApplicationContext(), item.pkgName, "bottom_button");
        }
    }

    private void showGuide() {
        GuideHelper guideHelper = new GuideHelper();
        guideHelper.show(mGuideContainer);
    }

    private void setBtnMoreTheme() {
        mMore.setOnClickListener(this);
    }

    private void setRecommendThemesLayout() {
        // A span count of 1 with horizontal orientation gives a single scrolling row.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
        mThemeRecommendListView.setLayoutManager(layoutManager);
        mThemeRecommendListView.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.theme_item_margin)));
        setRecommendThemesData();
    }

    /**
     * Missing or empty data shows the loading indicator and leaves any earlier adapter in place.
     * The receiver calls this again when data arrives. Each call that has data builds a new
     * adapter and hides the indicator.
     */
    private void setRecommendThemesData() {
        List<Item> themeRecommendData = DataCenter.getInstance().getThemeRecommendData();
        if (themeRecommendData == null || themeRecommendData.size() == 0) {
            mThemeRecommendLoading.setVisibility(View.VISIBLE);
        } else {
            ThemeRecommendAdapter themeRecommendAdapter = new ThemeRecommendAdapter();
            themeRecommendAdapter.setItems(themeRecommendData);
            mThemeRecommendListView.setAdapter(themeRecommendAdapter);
            themeRecommendAdapter.setOnItemClickListener(mThemeItemClickListener);
            mThemeRecommendLoading.setVisibility(View.GONE);
        }
    }


    private void setPreviewThemesLayout() {
        mThemePreviewListView.setLayoutManager(new OverLayCardLayoutManager());
        setPreviewThemesData();
    }

    private void setPreviewThemesData() {
        List<Item> previewRecommendData = DataCenter.getInstance().getPreviewRecommendData();
        if (previewRecommendData == null) {
            previewRecommendData = new LinkedList<>();
        }
        // The activation card is always appended last. With null data, a new list holds only that
        // card, and CardConfig gets a size that includes it.
        previewRecommendData.add(getEmptyItem());
        CardConfig.initConfig(this, previewRecommendData.size());
        setPreviewAdapter(previewRecommendData);
    }

    private void setPreviewAdapter(List<Item> previewRecommendData) {
        LOG.e("preview data");
        if (mPreviewAdapter == null) {
            mPreviewAdapter = new ThemePreviewAdapter(getApplicationContext(), previewRecommendData, R.layout.item_theme_preview);
            mThemePreviewListView.setAdapter(mPreviewAdapter);
            mPreviewAdapter.setOnItemClickListener(new OnThemePreviewItemClickListener(this));
        }
        LOG.e(previewRecommendData.size());
        mPreviewAdapter.setDatas(previewRecommendData);
        // With only the activation card there is nothing to swipe to, so no swipe callback is
        // attached.
        if (previewRecommendData.size() > 1) {
            setPreviewLayoutCallback(previewRecommendData, mPreviewAdapter);
        }
        mPreviewAdapter.notifyDataSetChanged();
    }

    private void setPreviewLayoutCallback(List<Item> previewRecommendData, CommonAdapter<Item> previewAdapter) {
        // ItemTouchHelper is attached only once. Later data goes to the existing callback through
        // updateData.
        if (mSwipeCallback == null) {
            LOG.e("preview data");
            mSwipeCallback = new SwipeCallback<>(mThemePreviewListView, previewAdapter, previewRecommendData, mOnSwipeListener);
            new ItemTouchHelper(mSwipeCallback).attachToRecyclerView(mThemePreviewListView);
        } else {
            LOG.e("update data");
            mSwipeCallback.updateData(previewRecommendData);
        }
    }


    private Item getEmptyItem() {
        Item item = new Item();
        item.key = ThemePreviewAdapter.VIEW_TYPE_ACTIVE_PREVIEW;
        return item;
    }

    private void registerReceiver() {
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only the DataCenter success action refreshes the lists, preview first and
                    // then recommendations.
                    if (intent.getAction().equals(DataCenter.RD_LOAD_SUCCESS_ACTION)) {
                        setPreviewThemesData();
                        setRecommendThemesData();
                    }
                }
            };
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
            IntentFilter filter = new IntentFilter();
            filter.addAction(DataCenter.RD_LOAD_SUCCESS_ACTION);
            localBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
        }
    }

    private void unregisterDataChangeListener() {
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
            localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
    }

    private void onBtnBottomClicked() {
        // Follows the same rule as the swipe listener: before any swipe, or on the activation
        // card, the button runs onActiveClick. On a theme card, it goes to that item's package.
        if (isActiveItem(mCurrentPreviewItem)) {
            onActiveClick();
            Tracker.onEvent(App.getContext(), "active_click", "item_button");
        } else {
            onThemeItemClick(mCurrentPreviewItem);
            Tracker.onEvent(App.getContext(), "guess_click", "item_button");
        }
    }

    private void onMoreThemeClick() {
        PackageUtil.gotoGP(getApplicationContext(), "https://play.google.com/store/apps/developer?id=Example+Theme+Studio");
        Tracker.onEvent(getApplicationContext(), "more_click");
    }

    @Override
    public void onActiveClick() {
        // The chosen state's action() runs here, and its return code is stored. If that code is
        // ApplyState.FLAG or InstallState.FLAG, the next onStart holds back the main ad and
        // onResume calls this state's onAdShown.
        mActiveActionState = StateManager.getState(null);
        mActiveActionFlag = mActiveActionState.action();
        ActiveNotificationService.cancel(true);
    }

}
