/*
 * Here loadAd answers at once and needs no ad unit id; AdMob's AdView loads asynchronously and
 * requires size and unit id set first.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the AdMob banner: once loaded it shows a plain placeholder banner naming its ad
 * unit, at its size, and tells its listener.
 */
public class AdView extends FrameLayout {
    private String mAdUnitId;
    private AdSize mAdSize = AdSize.BANNER;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        TextView banner = new TextView(getContext());
        banner.setText("Ad: " + mAdUnitId);
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setTextColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        addView(banner, new LayoutParams((int) (mAdSize.mWidth * density), (int) (mAdSize.mHeight * density),
                Gravity.CENTER));
        if (mAdListener != null) {
            mAdListener.onAdLoaded();
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        removeAllViews();
    }
}
