package com.facebook.ads;

/** Stand-in for the ad service's SDK: what a native ad tells its listener. */
public interface NativeAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    /**
     * The NativeAd stub never calls this or onMediaDownloaded, while the SDK reports impressions
     * and downloaded media.
     */
    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
