package mediation;

import ads.AdVideoController;

import formats.Image;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * An object containing the properties of a native ad as well as helper methods to track events in the native ad.
 */
public abstract class NativeAdMapper {

  /**
   * Every asset field below is public and mutable, so subclasses may assign them directly instead
   * of using the setters.
   */
  public String headline;
  /**
   * This is a raw List. setImages stores a List<Image>, but direct assignment can put anything
   * here, and getImages hands it back unchecked.
   */
  public List images;
  public String body;
  public Image icon;
  public String callToAction;
  public String advertiser;
  public String store;
  public String price;
  /**
   * The boxed rating lets "no rating" be null. setRating and getRating2 use it, while the float
   * rating below stays separate.
   */
  public Double ratingObject;
  /**
   * Defaults to 0. Only getRating reads it, and no setter here writes it.
   */
  public float rating;
  public boolean overrideImpressionRecording;
  public boolean hasVideoContent;
  /**
   * Never null unless reassigned, so getExtras can be used without a null check.
   */
  public Bundle extras = new Bundle();
  public View mediaView;
  public View adChoicesView;
  public Object underlyingObject;
  public AdVideoController videoController;
  public boolean overrideClickHandling;

  /** Returns the headline for this native ad. */
  public final String getHeadline() {
    return this.headline;
  }

  /**
   * Returns the raw list unchecked. A non-Image element fails only when a caller reads it.
   */
  public final List<Image> getImages() {
    return this.images;
  }

  /** Returns the body string for this native ad. */
  public final String getBody() {
    return this.body;
  }

  /** Returns the call to action string for this native ad. */
  public final String getCallToAction() {
    return this.callToAction;
  }

  /** Returns the icon for this native ad. */
  public final Image getIcon() {
    return this.icon;
  }

  /** Returns the advertiser for this native ad. */
  public final String getAdvertiser() {
    return this.advertiser;
  }

  /** Sets the image {@link Image} object for the ad's icon. */
  public final void setIcon(Image icon) {
    this.icon = icon;
  }

  /** Sets the {@link List} of image {@link Image} objects for the ad. */
  public final void setImages(List<Image> images) {
    this.images = images;
  }

  /** Sets the headline for this native ad. */
  public final void setHeadline(String headline) {
    this.headline = headline;
  }

  /** Sets the body string for this native ad. */
  public final void setBody(String body) {
    this.body = body;
  }

  /** Sets the call to action string for this native ad. */
  public final void setCallToAction(String callToAction) {
    this.callToAction = callToAction;
  }

  /** Sets the advertiser string for this native ad. */
  public final void setAdvertiser(String advertiser) {
    this.advertiser = advertiser;
  }

  /**
   * Always 0 here. Subclasses override it to report a star rating.
   */
  public float getStarRating() {
    return 0;
  }

  /**
   * Always 0 here. Subclasses override it to report a duration.
   */
  public float getDuration() {
    return 0;
  }

  /**
   * Reads the float field, not ratingObject. setRating(Double) has no effect on this value.
   */
  public float getRating() {
    return this.rating;
  }

  /** Returns the store for this native ad. */
  public final String getStore() {
    return this.store;
  }

  /** Returns the price. */
  public final String getPrice() {
    return this.price;
  }

  /** Returns the {@link Double} wrapped rating. */
  public final Double getRating2() {
    // May be null when no rating was set.
    return this.ratingObject;
  }

  /** Sets the store for this native ad. */
  public final void setStore(String store) {
    this.store = store;
  }

  /** Sets the price. */
  public final void setPrice(String price) {
    this.price = price;
  }

  /** Sets the {@link Double} wrapped rating. */
  public final void setRating(Double rating) {
    this.ratingObject = rating;
  }

  /** Returns the {@link Bundle} to store custom values tied to the native ad. */
  public final Bundle getExtras() {
    return this.extras;
  }

  /** Sets whether or not you are overriding click handling. */
  public final void setOverrideClickHandling(boolean overrideClickHandling) {
    this.overrideClickHandling = overrideClickHandling;
  }

  /** Returns whether the default click handling is overridden. */
  public final boolean getOverrideClickHandling() {
    return this.overrideClickHandling;
  }

  /** Sets whether or not you are overriding impression recording. */
  public final void setOverrideImpressionRecording(boolean overrideImpressionRecording) {
    this.overrideImpressionRecording = overrideImpressionRecording;
  }

  /** Returns whether impression recording is overridden. */
  public final boolean getOverrideImpressionRecording() {
    return this.overrideImpressionRecording;
  }

  /** Returns the {@link View} for the ad's media. */
  public View getMediaView() {
    return this.mediaView;
  }

  /** Returns the ad choices {@link View}. */
  public final View getAdChoicesView2() {
    return this.adChoicesView;
  }

  /** Sets the underlying object that was used to build the NativeAdMapper. */
  public final void setUnderlyingObject(Object underlyingObject) {
    this.underlyingObject = underlyingObject;
  }

  /** Returns the underlying object that was used to build the NativeAdMapper. */
  public final Object getUnderlyingObject() {
    return this.underlyingObject;
  }

  /** Returns the {@link AdVideoController} of this ad. */
  public final AdVideoController getVideoController() {
    return this.videoController;
  }

  /** Sets the {@link AdVideoController} of this ad. */
  public final void setVideoController(AdVideoController videoController) {
    this.videoController = videoController;
  }

  /** Returns {@code true} if the mediated ad contains video content. */
  public boolean hasVideoContent() {
    // Returns only the flag. It is independent of whether videoController is set.
    return this.hasVideoContent;
  }

  /** Tracks the given view. Does nothing by default. */
  public void trackView(View view) {}

  /** Tracks the container view together with its clickable and non-clickable asset views. */
  public abstract void trackViews(
      View containerView,
      Map<String, View> clickableAssetViews,
      Map<String, View> nonClickableAssetViews);

  /** Handles a click on the given view. Does nothing by default. */
  public void handleClick(View view) {}

  /** Stops tracking of views. Does nothing by default. */
  public void untrackView() {}
}
