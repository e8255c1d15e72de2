/*
 * Renders a custom-format native ad into a container view and reports it. The main image is loaded
 * into an inflated layout, and a tap on it pings a click tracker and passes the click to the ad.
 * Impressions go to every tracker URL among the ad's assets and also through the ad's own
 * recordImpression. Of the two entry points, the second adds a tips view when focused instead of
 * toggling a click hint. The image load outcome reaches the caller's callbacks, and tracking
 * requests run on HttpTracker's pool, not on the calling thread.
 */
package ads3;

import ads.listener.SimpleAdCallbacks;
import app.res.IdRes;
import app.res.LayoutRes;
import app.ui.tips.TvTipsView;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.List;

public class NativeAdHelper {
    /**
     * Created on the first getInstance call and then reused.
     */
    public static NativeAdHelper instance;

    public static NativeAdHelper getInstance() {
        if (instance == null) {
            instance = new NativeAdHelper();
        }
        return instance;
    }

    // Sends every impression tracking URL found among the ad's assets
    public final void trackImpressions(NativeCustomFormatAd gam) {
        // A null list means there is nothing to track; null entries inside the list are skipped as
        // well.
        List<String> assetNames = gam.getAvailableAssetNames();
        if (null == assetNames) {
            return;
        }
        for (int i = 0; i < assetNames.size(); i++) {
            if (null == assetNames.get(i)) {
                continue;
            }
            // The whole name must match: ImpressionTracker and ImpressionTracker_2 or
            // ImpressionTracker_15 match, while ImpressionTracker2 and ImpressionTracker_ do not.
            if (assetNames.get(i).matches("ImpressionTracker|ImpressionTracker_\\d{1,}")) {
                LogUtil2.log("tracking_url" + i + " " +
                        assetNames.get(i) + "  " +
                        (String) gam.getText(assetNames.get(i
                        )));
                // An asset with no text gives null, which send drops because parseUrl returns null
                // for empty input.
                String tracking_url = (String) gam.getText(assetNames.get(i));
                HttpTracker.getInstance().send(tracking_url);
            }
        }
    }


    /**
     * Loads the main image and reports the load result to the callbacks.
     */
    public final void loadMainImage(Context context, Uri imageUri, ImageView imageView, SimpleAdCallbacks callbacks) {
        Glide.with(context)
                .load(imageUri)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (callbacks != null) {
                            callbacks.onAdClosed();
                        }
                        // Returning true tells Glide the failure is handled, so it does not apply
                        // an error drawable to the view; returning false on success lets Glide set
                        // the loaded drawable as usual.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callbacks != null) {
                            callbacks.onAdOpened();
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    public final void onMainImageClick(String currentClickable, final NativeCustomFormatAd gam,
                                       View view) {
        if (currentClickable != null) {
            // Only an ad whose Clickable text equals Click-through URL reacts to a tap: the
            // ClickTracker URL is pinged, then the ad is told its MainImage asset was clicked.
            if (currentClickable.equals("Click-through URL")) {
                LogUtil2.log(" mainImage click ");
                trackUrl((String) gam.getText("ClickTracker"));
                gam.performClick("MainImage");
            }
        }
    }

    /**
     * Behaves the same as onMainImageClick; the tips variant wires this one.
     */
    public final void onMainImageClickAlt(String currentClickable, final NativeCustomFormatAd gam,
                                          View view) {
        if (currentClickable != null) {
            if (currentClickable.equals("Click-through URL")) {
                LogUtil2.log(" mainImage click ");
                trackUrl((String) gam.getText("ClickTracker"));
                gam.performClick("MainImage");
            }
        }
    }

    public void showNativeAd(final Context context, ViewGroup adView, final NativeCustomFormatAd gam,
                             boolean mIsFocus, SimpleAdCallbacks callbacks) {

        // A destroyed or finishing Activity gets no ad; a context that is not an Activity skips
        // this check.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                LogUtil2.log("activity is destroyed");
                return;
            }
        }

        final TextView clickHint;
        ImageView mainImage;
        LayoutInflater inflater = (LayoutInflater) adView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout attributes on the layout's root are not applied;
        // addView later gives the root the container's default layout params.
        View adRoot = inflater.inflate(LayoutRes.NATIVE_AD_LAYOUT, null);
        mainImage = adRoot.findViewById(IdRes.MAIN_IMAGE);
        mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        clickHint = adRoot.findViewById(IdRes.CLICK_HINT);
        // Precondition: the ad must carry a MainImage asset.
        Uri imageUri = gam.getImage("MainImage").getUri();
        loadMainImage(adView.getContext(), imageUri, mainImage, callbacks);

        // Read once and captured by the click listener, so tap behavior is fixed at render time.
        final String currentClickable = (String) gam.getText("Clickable");
        mainImage.setOnClickListener(view -> {
            onMainImageClick(currentClickable, gam, view);
        });

        // Replaces whatever the container showed before with this ad.
        adView.removeAllViews();
        adView.addView(adRoot);

        // Visibility is set only when focused; otherwise the hint keeps the layout's default.
        if (mIsFocus) {
            clickHint.setVisibility(("Click-through URL".equals(currentClickable)) ?
                    View.VISIBLE : View.GONE);
        }

        // Asset tracker URLs are sent first, then the ad records its own impression; both happen
        // on every call, so rendering the same ad again reports again.
        trackImpressions(gam);

        gam.recordImpression();
    }

    public final void trackUrl(String tracking_url) {
        HttpTracker.getInstance().send(tracking_url);
    }


    /**
     * Holds a view only while showNativeAdWithTips builds it; it is cleared right after being
     * added.
     */
    public TvTipsView tipsView;

    public void showNativeAdWithTips(final Context context, ViewGroup adView, final NativeCustomFormatAd gam,
                                     boolean mIsFocus, String backTip, String leftRight, SimpleAdCallbacks callbacks) {

        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                LogUtil2.log("activity is destroyed");
                return;
            }
        }

        ImageView mainImage;
        LayoutInflater inflater = (LayoutInflater) adView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View adRoot = inflater.inflate(LayoutRes.NATIVE_AD_LAYOUT, null);
        mainImage = adRoot.findViewById(IdRes.MAIN_IMAGE);
        mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Uri imageUri = gam.getImage("MainImage").getUri();
        loadMainImage(adView.getContext(), imageUri, mainImage, callbacks);

        final String currentClickable = (String) gam.getText("Clickable");
        mainImage.setOnClickListener(view -> {
            onMainImageClickAlt(currentClickable, gam, view);
        });

        adView.removeAllViews();
        adView.addView(adRoot);
        trackImpressions(gam);
        gam.recordImpression();
        // Tips are built only when focused and are added on top of the ad root either way, but
        // show is called only when the ad is not click-through; clearing the field afterwards
        // makes each focused call create a new view.
        if (mIsFocus) {
            if (tipsView == null) {
                tipsView = new TvTipsView(adView.getContext());
                tipsView.setDpadUpTips(backTip);
                tipsView.setDpadBackTips(leftRight);
            }
            if (!"Click-through URL".equals(currentClickable)) {
                tipsView.show();
            }
            adView.addView(tipsView);
            tipsView = null;
        }
    }

}
