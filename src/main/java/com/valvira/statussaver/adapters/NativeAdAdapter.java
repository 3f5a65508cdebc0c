package com.valvira.statussaver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.valvira.statussaver.R;

import wrapper.RecyclerViewAdapterWrapper;

/**
 * A RecyclerView adapter that wraps a {@link RecyclerView.Adapter}
 * and interleaves Facebook ads into the underlying RecyclerView's content.
 *
 * When using a GridLayoutManager, make sure the value of {@code adInterval}
 * is divisible by the column count, and pass the manager by calling
 * {@link NativeAdAdapter.AdAdapterBuilder#setGridLayoutManager(GridLayoutManager)}
 * so that this is checked and the span size lookup is attached.
 *
 * @see AdAdapterBuilder
 */
public class NativeAdAdapter extends RecyclerViewAdapterWrapper {

  /** Default ad interval. */
  private static final int DEFAULT_AD_INTERVAL = 4;

  /** View type for ad holders. */
  private static final int VIEW_TYPE_AD = 900;

  /** The adapter configuration. */
  private final AdConfig config;

  /**
   * The grid check runs before the lookup is attached, so an invalid interval throws before the
   * layout manager is changed.
   */
  private NativeAdAdapter(AdConfig config) {
    super(config.adapter);
    this.config = config;

    // Handle column count adjustments
    verifyColumnDivisibility();
    attachSpanSizeLookup();
  }

  /**
   * Inflates the ad holder layout and creates the holder.
   *
   * @param parent the parent ViewGroup
   * @return a new holder instance
   */
  private RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // attachToRoot is false because RecyclerView adds item views itself. This layout must contain
    // containerId, or adContainer is null.
    View view = inflater.inflate(config.layoutId, parent, false);
    ViewGroup adContainer = view.findViewById(config.containerId);
    adContainer.addView(inflater.inflate(R.layout.item_facebook_native_ad, parent, false));

    return new AdViewHolder(view);
  }


  /**
   * Loads ad content into the given view holder.
   *
   * @param holder the {@link RecyclerView.ViewHolder} for an ad
   */
  private void bindAdViewHolder(RecyclerView.ViewHolder holder) {
    // Always cast to an ad view holder
    final AdViewHolder adHolder = (AdViewHolder)holder;

    // With forceLoad on, which is the builder default, every bind starts a new request even if the
    // holder already shows an ad.
    if (!config.forceLoad && adHolder.adLoaded) {
      return;
    }

    // The ad that this holder asked for before is released first.
    if (adHolder.nativeAd != null) {
      adHolder.nativeAd.destroy();
    }
    // Each request gets a fresh NativeAd and listener, so an older request's callback cannot fill
    // this holder.
    NativeAd nativeAd = new NativeAd(adHolder.getContext(), config.placementId);
    adHolder.nativeAd = nativeAd;
    nativeAd.setAdListener(new AdLoadListener(this, adHolder, nativeAd));


    // Initiate a request to load an ad.
    nativeAd.loadAd();
  }

  /**
   * Removes the ad items before the given position to get the position of the real content item.
   *
   * @param position the position in this adapter
   * @return the position in the underlying adapter
   */
  private int adjustPosition(int position) {
    // This subtracts the ads that come before the position. With adInterval 4, position 5 gives 5
    // - 6/5 = 4, position 9 is an ad, and position 10 gives 10 - 11/5 = 8.
    return position - (position + 1) / (config.adInterval + 1);
  }


  /**
   * Checks whether the adInterval is divisible by the column count.
   * Throw an exception if they do not.
   *
   * @throws IllegalArgumentException if we cannot evenly calculate the grid size.
   */
  private void verifyColumnDivisibility() {
    if (config.gridLayoutManager == null) {
      return;
    }

    // With adInterval 4, this passes for 1, 2 or 4 columns and throws for 3.
    int spanCount = config.gridLayoutManager.getSpanCount();
    if (config.adInterval % spanCount != 0) {
      throw new IllegalArgumentException(String.format(
          "The adItemInterval (%d) is not divisible by number of columns in "
              + "GridLayoutManager (%d)",
          config.adInterval, spanCount));
    }
  }

  /**
   * Whether we should insert an ad at the supplied position.
   *
   * @param position this adapter's position
   * @return true if you should insert an ad.
   */
  final boolean isAdPosition(int position) {
    // Every (adInterval + 1)th position is an ad, so with adInterval 4 the ads sit at 4, 9, 14 and
    // so on.
    return (position + 1) % (config.adInterval + 1) == 0;
  }

  /**
   * Adds a span size lookup to the grid layout manager.
   * Ads keep the span size of the previous lookup; non-ad items span 1.
   */
  private void attachSpanSizeLookup() {
    if (config.gridLayoutManager == null) {
      return;
    }

    // The existing lookup is kept as the delegate and is consulted only for ad positions.
    GridLayoutManager.SpanSizeLookup delegate = config.gridLayoutManager.getSpanSizeLookup();
    config.gridLayoutManager.setSpanSizeLookup(new AdSpanSizeLookup(this, delegate));
  }

  @Override
  public int getItemCount() {
    int itemCount = super.getItemCount();
    // There is one ad per full block of adInterval items, so 10 items with interval 4 give 10 + 2
    // = 12. With 8 items the count is 10 and the list ends with an ad at 9. adInterval must be
    // non-zero or this divides by zero.
    return itemCount + itemCount / config.adInterval;
  }

  @Override
  public int getItemViewType(int position) {
    // VIEW_TYPE_AD (900) must not equal any view type of the wrapped adapter, or that adapter's
    // rows would be built as ad holders.
    if (isAdPosition(position)) {
      return VIEW_TYPE_AD;
    }

    return super.getItemViewType(adjustPosition(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == VIEW_TYPE_AD) {
      return createAdViewHolder(parent);
    }

    return super.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Content positions are mapped back through adjustPosition before the wrapped adapter sees
    // them.
    int viewType = getItemViewType(position);
    if (viewType == VIEW_TYPE_AD) {
      bindAdViewHolder(holder);
    } else {
      super.onBindViewHolder(holder, adjustPosition(position));
    }
  }

  /**
   * The view-holder for ads.
   * This class holds the individual views in an ad.
   */
  static class AdViewHolder extends RecyclerView.ViewHolder {

    /**
     * The container for the ad's interactive views.
     */
    LinearLayout container;
    /**
     * The ad's promoted image.
     */
    AdIconView icon;
    /**
     * The ad's title.
     */
    TextView title;
    /**
     * The ad's media (video or image).
     */
    MediaView media;
    /**
     * A label for the ad's promoted link.
     */
    TextView socialContext;
    /**
     * The ad's body text.
     */
    TextView body;
    /**
     * A button used to trigger actions such as "Download" or "Shop Now".
     */
    Button callToAction;

    /**
     * Wrapper container for AdChoices icon
     */
    LinearLayout adChoicesContainer;

    /**
     * This starts false for every new holder and is set only by AdLoadListener after a successful
     * load.
     */
    boolean adLoaded;

    /** The ad last requested for this holder. */
    NativeAd nativeAd;

    /**
     * Init the ad view holder
     * @param view the view
     */
    AdViewHolder(View view) {
      super(view);
      container = view.findViewById(R.id.fb_native_ad_container);
      icon = view.findViewById(R.id.native_ad_icon);
      title =  view.findViewById(R.id.native_ad_title);
      media = view.findViewById(R.id.native_ad_media);
      socialContext =  view.findViewById(R.id.native_ad_social_context);
      body =  view.findViewById(R.id.native_ad_body);
      callToAction = view.findViewById(R.id.native_ad_call_to_action);
      adChoicesContainer = view.findViewById(R.id.ad_choices_container);
      adLoaded = false;
    }

    /**
     * Returns the {@link Context} in the {@link NativeAdAdapter.AdViewHolder} container.
     *
     * @return the context
     */
    Context getContext() {
      // This needs fb_native_ad_container to exist in the inflated layout, otherwise it fails
      // here.
      return container.getContext();
    }
  }

  /** Builder that constructs an {@link NativeAdAdapter}. */
  public static class AdAdapterBuilder {

    /** The configuration of the {@link NativeAdAdapter} to be built. */
    private final AdConfig config;

    private AdAdapterBuilder(AdConfig config) {
      this.config = config;
    }

    /**
     * Start building a {@link NativeAdAdapter}.
     *
     * @param placementId the Facebook ad placement id
     * @param adapter the {@link RecyclerView.Adapter} that you're inserting ads into
     * @return an instance of {@link NativeAdAdapter.AdAdapterBuilder}.
     */
    public static AdAdapterBuilder of(String placementId, RecyclerView.Adapter adapter) {
      AdConfig adAdapterConfig = new AdConfig();
      adAdapterConfig.placementId = placementId;
      adAdapterConfig.adapter = adapter;
      adAdapterConfig.adInterval = DEFAULT_AD_INTERVAL;
      adAdapterConfig.layoutId = R.layout.item_facebook_native_ad_outline;
      adAdapterConfig.containerId = R.id.ad_container;
      // By default an ad follows every 4 items, and a new ad request is made on every bind.
      adAdapterConfig.forceLoad = true;

      return new AdAdapterBuilder(adAdapterConfig);
    }

    /**
     * Sets how frequently ads will show up in the list.
     *
     * @param adInterval the number of items before an ad is showed. Default is 4.
     * @return the builder
     */
    public AdAdapterBuilder setAdInterval(int adInterval) {
      // There is no validation here. Zero makes getItemCount divide by zero, and the column check
      // runs only when a GridLayoutManager is set.
      config.adInterval = adInterval;
      return this;
    }

    /**
     * Sets the ad holder layout resource and the inflation container, if needed
     *
     * @param layoutId the layout identifier for an ad view holder
     * @param containerId the layout identifier for the inflation container
     * @return the builder
     */
    public AdAdapterBuilder setLayoutIds(
        @LayoutRes int layoutId, @IdRes int containerId) {
      config.layoutId = layoutId;
      config.containerId = containerId;
      return this;
    }

    /** Used for binding ad span size lookup. */
    public AdAdapterBuilder setGridLayoutManager(GridLayoutManager gridLayoutManager) {
      // Without this, no divisibility check runs and no span lookup is attached.
      config.gridLayoutManager = gridLayoutManager;
      return this;
    }

    /**
     * Sets if we should reload the ad unit when binding ads.
     *
     * @param forced If we should force load the ad.
     * @return the builder
     */
    public AdAdapterBuilder setForceLoad(boolean forced) {
      config.forceLoad = forced;
      return this;
    }

    /**
     * Creates the {@link NativeAdAdapter} with provided parameters.
     *
     * @return configured {@link NativeAdAdapter}
     */
    public NativeAdAdapter build() {
      // This throws IllegalArgumentException when a grid manager is set and adInterval is not a
      // multiple of its span count. Adapters built from one builder share its AdConfig, so later
      // setter calls change earlier adapters too.
      return new NativeAdAdapter(config);
    }
  }

  /**
   * Internal configuration parameters gathered from the
   * {@link NativeAdAdapter.AdAdapterBuilder}.
   */
  private static class AdConfig {

    /** The identifier for the ad unit. */
    String placementId;
    /** The wrapped adapter. */
    RecyclerView.Adapter adapter;
    /** The ad interval when inserting ad holders. */
    int adInterval;
    /** Whether the ad is loaded again on every bind. */
    boolean forceLoad;
    /** The layout identifier for ad holders. */
    @LayoutRes int layoutId;
    /** The container layout to hold extra parent wrappers. */
    @IdRes int containerId;
    /** GridLayoutManager to handle span size lookups. */
    GridLayoutManager gridLayoutManager;
  }
}
