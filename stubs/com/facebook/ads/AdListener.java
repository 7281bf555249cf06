package com.facebook.ads;

/** Stand-in for the Facebook ad SDK: what a native ad tells its listener. */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
