package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ad service's SDK, which is not served here and is not rebuilt. loadAd()
 * answers on the main thread: plain texts of its own, or an error for an empty placement id, as
 * the service refuses an unknown placement.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Makes no request: the answer is only posted to the main looper, while the SDK loads an ad
     * from the service.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            } else if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError("No placement id"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    /**
     * Fixed texts, while the SDK returns those of the loaded ad.
     */
    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public String getAdBodyText() {
        return "A sample ad for " + placementId;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public void registerViewForInteraction(View container, MediaView mediaView, AdIconView iconView) {
        container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    /** Drops the listener, so that a destroyed ad no longer answers. */
    public void destroy() {
        listener = null;
    }
}
