/*
 * Here loadAd calls onAdLoaded synchronously and never onError, so only a listener set before
 * loadAd hears of it. Audience Network's NativeAd fetches over the network and tells its listener
 * later, on success or error.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the Facebook ad SDK's native ad. loadAd fills it at once with plain placeholder
 * content for its placement; images are solid placeholders; the views registered for interaction
 * report their clicks to the ad's listener.
 */
public class NativeAd implements Ad {

    /** A placeholder image: one solid colour. */
    public static class Image {
        final int mColor;

        Image(int color) {
            mColor = color;
        }
    }

    private final String mPlacementId;
    private AdListener mAdListener;
    private boolean mLoaded;
    private List<View> mClickableViews;

    public NativeAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd() {
        mLoaded = true;
        if (mAdListener != null) {
            mAdListener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public String getAdTitle() {
        return mLoaded ? "Sponsored: " + mPlacementId : null;
    }

    public String getAdBody() {
        return mLoaded ? "Placeholder ad for " + mPlacementId : null;
    }

    public String getAdCallToAction() {
        return mLoaded ? "Open" : null;
    }

    public Image getAdIcon() {
        return mLoaded ? new Image(0xFF1E88E5) : null;
    }

    public Image getAdCoverImage() {
        return mLoaded ? new Image(0xFF90A4AE) : null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(image.mColor);
            drawable.setSize(96, 96);
            imageView.setImageDrawable(drawable);
        }
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        mClickableViews = clickableViews;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdListener != null) {
                        mAdListener.onAdClicked(NativeAd.this);
                    }
                }
            });
        }
    }

    public void unregisterView() {
        if (mClickableViews != null) {
            for (View clickable : mClickableViews) {
                clickable.setOnClickListener(null);
            }
            mClickableViews = null;
        }
    }
}
