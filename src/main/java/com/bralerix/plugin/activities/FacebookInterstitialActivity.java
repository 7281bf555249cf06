/*
 * Shows a Facebook native ad, preloaded by AdManager, as a full-screen interstitial, using the
 * integer passed as the "facebook" intent extra as the ad index. onCreate looks up the ad and, if
 * it is loaded, inflateView fills the layout and registers the ad, then reLayout scales the
 * margins from a 1080x1920 design to the display. A click on the ad is tracked and closes the
 * screen. The cancel icon and back also close it, and onResume closes it at once when no loaded ad
 * was found. finish reports the close to the Ad record's listener, and onBackPressed and onDestroy
 * unregister the views from the NativeAd.
 */
package com.bralerix.plugin.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.ikeyboard.theme.dead_head.R;
import com.bralerix.plugin.ad.Ad;
import com.bralerix.plugin.ad.AdConstants;
import com.bralerix.plugin.managers.AdManager;
import com.smartcross.app.LOG;

import java.util.LinkedList;
import java.util.List;

public class FacebookInterstitialActivity extends Activity {
    /**
     * Shared ad object obtained from AdManager. It is null when the extra is missing or negative,
     * or when AdManager has no ad for the index.
     */
    protected NativeAd mNativeAd;

    /**
     * Used both as an AdConstants.AdUnit ordinal and as a key into AdManager.mAdMap. It is -1 when
     * the intent has no "facebook" extra.
     */
    private int mAdId;
    /**
     * Record for the same index. Its listener receives onAdClosed, and it is the object passed to
     * the click tracker.
     */
    private Ad mAd;
    /**
     * Filled in onCreate only for a non-negative index. getWidth and getHeight read it, so
     * reLayout must not run before it is filled.
     */
    private DisplayMetrics mDm;

    protected TextView mNativeAdTitle;
    protected TextView mNativeAdBody;
    protected TextView mNativeAdCallToAction;
    protected MediaView mNativeAdMediaView;
    protected LinearLayout mNativeAdStarRating;
    private AdChoicesView mAdChoicesView;
    protected ImageView mNativeAdIcon;
    private LinearLayout mNativeAdBodyView;
    private ImageView mCancelView;

    /**
     * Set by registerAd and cleared by the first cleanup that unregisters. It keeps unregisterView
     * and MediaView.destroy from running twice.
     */
    protected boolean isAdRegistered;
    /**
     * Lets finish report onAdClosed at most once, even though one close can call finish more than
     * once.
     */
    private boolean isAdClosed;
    protected View mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Kept as a field because registerAd hands this root view to the NativeAd. getLayoutRes is
        // public and overridable, so a subclass can change the layout.
        mContentView = View.inflate(getBaseContext(), getLayoutRes(), null);
        setContentView(mContentView);
        // With FEATURE_NO_TITLE there may be no action bar, hence the null check.
        if (getActionBar() != null) {
            getActionBar().hide();
        }

        Intent intent = getIntent();
        // A default of -1 skips the whole ad lookup below, and onResume then finishes the
        // activity.
        mAdId = intent.getIntExtra("facebook", -1);

        LOG.e(mAdId);
        if (mAdId >= 0) {
            // The caller must pass a valid AdUnit ordinal. A larger index makes this array lookup
            // throw.
            LOG.e(AdConstants.AdUnit.values()[mAdId].name());
            mNativeAd = AdManager.getInstance().getFbAd(mAdId);
            mAd = AdManager.mAdMap.get(mAdId);

            LOG.e(mNativeAd == null ? null : mNativeAd.getAdTitle());
            mDm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(mDm);
            // Only a loaded ad is bound and shown. Otherwise the views stay empty until onResume
            // closes the screen.
            if (null != mNativeAd && mNativeAd.isAdLoaded()) {
                inflateView();
                reLayout();
                Log.e("facebook", mAdId + "*" + mNativeAd.toString());
                // Replaces the ad's current listener. onDestroy sets it back to null, so the
                // shared ad no longer points at this activity.
                mNativeAd.setAdListener(new AdListener() {

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError error) {

                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        // Marks the record as clicked and tags it as a Facebook ad before it goes
                        // to the "adIns"/"click" tracker.
                        mAd.setState(true);
                        mAd.setAdType(AdConstants.AdType.Facebook.name());
                        AdManager.getInstance().track("adIns", "click", mAd);
                        FacebookInterstitialActivity.this.finish();
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }

                });

            }
        }
        // Looked up outside the ad branch, so the cancel icon works even when no ad was bound.
        // Layouts without this view simply get no listener.
        mCancelView = (ImageView) findViewById(R.id.nativeAdCancel);
        if (mCancelView != null) {
            mCancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FacebookInterstitialActivity.this.finish();
                }
            });
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate, so a screen with no loaded ad closes before the user can
        // interact with it.
        if (mAdId < 0 || mNativeAd == null || !mNativeAd.isAdLoaded()) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path (click, cancel, back, resume check) passes through here to report
        // onAdClosed, once: back comes here from super.onBackPressed and again from its own call.
        if (!isAdClosed && mAd != null && mAd.getAdListener() != null) {
            isAdClosed = true;
            mAd.getAdListener().onAdClosed();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AdManager keeps the ad, so it lets go of this screen's views and listener here.
        if (isAdRegistered) {
            // isAdRegistered is only true after inflateView ran, so the media view is set here.
            // After a back press the flag is already false and this block is skipped.
            mNativeAd.unregisterView();
            mNativeAdMediaView.destroy();
            isAdRegistered = false;
        }
        if (mNativeAd != null) {
            mNativeAd.setAdListener(null);
        }
    }

    /**
     * Requires a loaded mNativeAd. Binds the icon, media, title, body and call-to-action text,
     * adds AdChoices, then registers the ad. reLayout depends on the view fields set here.
     */
    public void inflateView() {

        ViewGroup adUnit = (ViewGroup) findViewById(R.id.ad_unit);
        mNativeAdMediaView = (MediaView) findViewById(R.id.nativeAdMedia);
        mNativeAdIcon = (ImageView) findViewById(R.id.nativeAdIcon);
        mNativeAdTitle = (TextView) findViewById(R.id.nativeAdTitle);
        mNativeAdBody = (TextView) findViewById(R.id.nativeAdBody);
        mNativeAdCallToAction = (Button) findViewById(R.id.nativeAdCallToAction);
        mNativeAdBodyView = (LinearLayout) findViewById(R.id.nativeAdBodyView);
        mNativeAdStarRating = (LinearLayout) findViewById(R.id.nativeAdStarRating);

        NativeAd.downloadAndDisplayImage(mNativeAd.getAdIcon(), mNativeAdIcon);

        mNativeAd.getAdCoverImage();

        mNativeAdMediaView.setNativeAd(mNativeAd);

        mNativeAdTitle.setText(mNativeAd.getAdTitle());
        mNativeAdBody.setText(mNativeAd.getAdBody());
        mNativeAdBody.setLineSpacing(0F, 1.2F);


        mNativeAdCallToAction.setText(mNativeAd.getAdCallToAction());

        // The null check stops a repeated inflateView call from adding a second AdChoices view.
        if (null == mAdChoicesView) {
            mAdChoicesView = new AdChoicesView(this, mNativeAd, true);
            adUnit.addView(mAdChoicesView);
        }

        registerAd();
        Log.e("Facebook", "inflate");
    }

    /**
     * Works in design units. For example, on a 720x1280 screen the side margin of 54 becomes 36 px
     * and the top and bottom margin of 108 becomes 72 px.
     */
    public void reLayout() {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mNativeAdBodyView.getLayoutParams();
        layoutParams.setMargins(getWidth(54), getHeight(108), getWidth(54), getHeight(108));
        mNativeAdBodyView.setLayoutParams(layoutParams);

        mNativeAdIcon.setMaxHeight(getHeight(192));
        // Both icon limits use the height scale, so the bound stays square: 192 units on a 1920 px
        // tall screen is 192 px each way.
        mNativeAdIcon.setMaxWidth(getHeight(192));

        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) mNativeAdTitle.getLayoutParams();
        titleParams.bottomMargin = getHeight(48);
        titleParams.topMargin = getHeight(60);
        mNativeAdTitle.setLayoutParams(titleParams);


        LinearLayout.LayoutParams starRatingParams = (LinearLayout.LayoutParams) mNativeAdStarRating.getLayoutParams();
        starRatingParams.setMargins(0, 0, 0, getHeight(48));
        mNativeAdStarRating.setLayoutParams(starRatingParams);

        LinearLayout.LayoutParams callToActionParams = (LinearLayout.LayoutParams) mNativeAdCallToAction.getLayoutParams();
        callToActionParams.leftMargin = callToActionParams.rightMargin = getWidth(30);
        callToActionParams.topMargin = getHeight(168);
        callToActionParams.bottomMargin = getHeight(108);
        mNativeAdCallToAction.setLayoutParams(callToActionParams);

        Log.e("Facebook", "reLayout");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unlike onDestroy, this path also sets the media view to null and clears the flag, so
        // onDestroy does not unregister a second time.
        if (isAdRegistered && mNativeAd != null && mNativeAd.isAdLoaded()) {
            mNativeAd.unregisterView();
            mNativeAdMediaView.destroy();
            mNativeAdMediaView = null;
            isAdRegistered = false;
        }
        finish();
    }

    // Scales a size given for a 1080 px wide design to the screen width.
    public int getWidth(float num) {

        // The cast truncates: 100 units on a 720 px wide screen is 66.67, which gives 66 px.
        return (int) (mDm.widthPixels * (num / 1080F));
    }

    // Scales a size given for a 1920 px high design to the screen height.
    public int getHeight(float num) {
        // The cast truncates: 50 units on a 1280 px tall screen is 33.33, which gives 33 px.
        return (int) (mDm.heightPixels * (num / 1920F));
    }

    public int getLayoutRes() {
        return R.layout.activity_facebook_interstitial;
    }

    /**
     * The whole root view is given to the ad, but only the call-to-action button is listed as
     * clickable. Both cleanup paths check the isAdRegistered flag set here.
     */
    public void registerAd() {
        List<View> clickableViews = new LinkedList<>();
        clickableViews.add(mNativeAdCallToAction);
        mNativeAd.registerViewForInteraction(mContentView, clickableViews);
        isAdRegistered = true;
    }

}
