package com.bralerix.plugin.managers;

import android.content.Context;
import android.content.Intent;

import com.common.track.Tracker;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bralerix.plugin.activities.FacebookInterstitialActivity;
import com.bralerix.plugin.ad.Ad;
import com.bralerix.plugin.ad.AdConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows the app's ads: banners, and Facebook native ads shown full screen by
 * FacebookInterstitialActivity.
 */
public class AdManager {
    /** Each unit's latest interstitial, keyed by the unit's ordinal. */
    public static final Map<Integer, Ad> mAdMap = new HashMap<>();

    private static final AdManager sInstance = new AdManager();

    public static AdManager getInstance() {
        return sInstance;
    }

    /** Loads the unit's native ad into a new Ad in mAdMap; listener is told when it closes. */
    public void loadAd(int unit, AdListener listener) {
        NativeAd nativeAd = new NativeAd(App.getContext(), AdConstants.AdUnit.values()[unit].getId());
        Ad ad = new Ad(unit, nativeAd, listener);
        ad.setAdType(AdConstants.AdType.Facebook.name());
        mAdMap.put(unit, ad);
        nativeAd.loadAd();
    }

    public void loadAdmobBannerAd(int unit, AdView adView, AdListener listener) {
        adView.setAdUnitId(AdConstants.AdUnit.values()[unit].getId());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(listener);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public NativeAd getFbAd(int unit) {
        Ad ad = mAdMap.get(unit);
        return ad == null ? null : ad.getNativeAd();
    }

    /**
     * Shows the unit's loaded ad full screen, tracks it under the given action and loads the unit
     * again for the next time. Returns false, showing nothing, when no ad is loaded.
     */
    public boolean showAd(int unit, String action) {
        Ad ad = mAdMap.get(unit);
        if (ad == null || !ad.getNativeAd().isAdLoaded()) {
            return false;
        }
        Context context = App.getContext();
        Intent intent = new Intent(context, FacebookInterstitialActivity.class);
        intent.putExtra("facebook", unit);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        track("adIns", action, ad);
        loadAd(unit, ad.getAdListener());
        return true;
    }

    /**
     * Shows the main interstitial when one is loaded and returns true; else starts loading one for
     * the next start and returns false. first is logged with the show.
     */
    public boolean showMainAd(AdListener listener, boolean first) {
        int unit = AdConstants.AdUnit.Ins_main.ordinal();
        if (showAd(unit, first ? "show_first" : "show")) {
            return true;
        }
        loadAd(unit, listener);
        return false;
    }

    public void track(String category, String action, Ad ad) {
        Map<String, String> params = new HashMap<>();
        params.put("unit", AdConstants.AdUnit.values()[ad.getUnit()].name());
        params.put("type", ad.getAdType());
        params.put("clicked", String.valueOf(ad.getState()));
        Tracker.onEvent(App.getContext(), category, action, params);
    }
}
