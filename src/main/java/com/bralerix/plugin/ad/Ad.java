package com.bralerix.plugin.ad;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;

/**
 * One unit's interstitial in AdManager: its Facebook native ad, the listener told when it closes,
 * its type and whether it was clicked (its state).
 */
public class Ad {
    private final int mUnit;
    private final NativeAd mNativeAd;
    private final AdListener mAdListener;
    private boolean mState;
    private String mAdType;

    public Ad(int unit, NativeAd nativeAd, AdListener adListener) {
        mUnit = unit;
        mNativeAd = nativeAd;
        mAdListener = adListener;
    }

    public int getUnit() {
        return mUnit;
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public boolean getState() {
        return mState;
    }

    public void setState(boolean clicked) {
        mState = clicked;
    }

    public String getAdType() {
        return mAdType;
    }

    public void setAdType(String adType) {
        mAdType = adType;
    }
}
