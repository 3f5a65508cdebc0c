package com.valvira.statussaver.adapters;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * A Facebook {@link com.facebook.ads.NativeAdListener}
 * that populates the views held by {@link NativeAdAdapter.AdViewHolder}
 * upon successful ad load.
 */
class AdLoadListener implements NativeAdListener {

  /**
   * One listener is made per load request and is bound to one holder and that request's NativeAd.
   */
  final NativeAdAdapter adapter;
  final NativeAdAdapter.AdViewHolder holder;
  final NativeAd nativeAd;

  AdLoadListener(NativeAdAdapter adapter,
                 NativeAdAdapter.AdViewHolder holder, NativeAd nativeAd) {
    this.adapter = adapter;
    this.holder = holder;
    this.nativeAd = nativeAd;
  }

  @Override
  public void onError(Ad ad, AdError adError) {
    // The container stays gone until a later load for this holder succeeds and sets it visible
    // again.
    Log.e("abc","====error1====="+adError.getErrorMessage());
      // Set the container to gone if the ad fails to load.
      holder.container.setVisibility(View.GONE);
  }

  @Override
  public void onAdLoaded(Ad ad) {
    // Ignore callbacks for any ad other than the one this listener was created with.
    if (ad != nativeAd) {
      return;
    }

    holder.container.setVisibility(View.VISIBLE);

    // Set the Text.
    holder.title.setText(nativeAd.getAdvertiserName());
    holder.socialContext.setText(nativeAd.getAdSocialContext());
    holder.body.setText(nativeAd.getAdBodyText());
    holder.callToAction.setText(nativeAd.getAdCallToAction());


    // Add the Ad choices icon
    AdOptionsView adOptionsView = new AdOptionsView(holder.getContext(), nativeAd, null);
    // Clear first so that rebinding the same holder does not stack several AdChoices icons.
    holder.adChoicesContainer.removeAllViews();
      holder.adChoicesContainer.addView(adOptionsView);



    nativeAd.registerViewForInteraction(
            holder.container,
            holder.media,
            holder.icon);
    // The adapter reads this flag to skip reloading when forceLoad is off. Nothing here resets it
    // to false.
    holder.adLoaded = true;


  }

  @Override
  public void onAdClicked(Ad ad) {
    // No-op
  }

  @Override
  public void onLoggingImpression(Ad ad) {
    // No-op
  }



  @Override
  public void onMediaDownloaded(Ad ad) {
    // No-op
  }
}
