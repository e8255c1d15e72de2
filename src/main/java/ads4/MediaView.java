/*
 * A FrameLayout that stores the ad content and image scale type it is given, and passes each to a
 * MediaUtils instance reached through a NativeMediaHolder or NativeMediaWrapper. The value and its
 * holder may arrive in either order. Each value setter records its value and raises a flag, and
 * whichever of value or holder comes second makes the MediaUtils call. Setting content also asks
 * the content's response object whether this view keeps its children, and clears them if not or if
 * a RemoteException occurs.
 */
package ads4;

import ads.AdHost;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.mh;

import logging.AdLogger;
import wrapping.ObjectWrapper;

public class MediaView extends FrameLayout {
    public AdHost mediaContent;
    public ImageView.ScaleType scaleType;
    /**
     * Set true by setMediaContent even when given null, so a holder attached later replays that
     * null as well.
     */
    public boolean mediaContentSet;
    public boolean scaleTypeSet;
    public NativeMediaHolder mediaContentWrapper;
    public NativeMediaWrapper scaleTypeWrapper;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Replays stored content into the new holder's MediaUtils only if setMediaContent ran earlier.
     * Later setMediaContent calls apply to the holder directly.
     */
    public final synchronized void setMediaContentWrapper(NativeMediaHolder mediaContentWrapper) {
        this.mediaContentWrapper = mediaContentWrapper;
        if ((true & mediaContentSet)) {
            MediaUtils mediaUtils = mediaContentWrapper.mediaUtils;
            AdHost content = this.mediaContent;
            MediaUtils.applyMediaContent(mediaUtils, content);
        }

    }

    public AdHost getMediaContent() {
        return this.mediaContent;
    }

    /**
     * Same replay rule as setMediaContentWrapper, keyed on scaleTypeSet and the stored scale type.
     */
    public final synchronized void setScaleTypeWrapper(NativeMediaWrapper scaleTypeWrapper) {
        this.scaleTypeWrapper = scaleTypeWrapper;
        if ((true & scaleTypeSet)) {
            MediaUtils mediaUtils = scaleTypeWrapper.mediaUtils;
            ImageView.ScaleType type = this.scaleType;
            MediaUtils.applyScaleType(mediaUtils, type);
        }

    }

    public void setMediaContent(AdHost adsHost) {
        mediaContentSet = true;
        mediaContent = adsHost;
        if (mediaContentWrapper != null) {
            MediaUtils mediaUtils = mediaContentWrapper.mediaUtils;
            AdHost content = adsHost;
            MediaUtils.applyMediaContent(mediaUtils, content);
        }

        // A null host is still stored and forwarded above. Only the child check below is skipped,
        // and existing children stay.
        if (adsHost == null) {
            return;
        }

        try {
            mh delegate = adsHost.getResponse();
            if (delegate == null) {
                return;
            }

            // 只有对应的回调接受了此视图时才保留子视图
            if (adsHost.isReady() ? delegate.x(ObjectWrapper.wrap(this))
                    : (adsHost.isDestroyed() && delegate.e(ObjectWrapper.wrap(this)))) {
                return;
            }

            // Reached when isReady is true and x rejects this view, or when isReady is false and
            // either isDestroyed is false or e rejects it.
            removeAllViews();
            return;
        } catch (RemoteException re) {
            // A failed remote call also clears the children, then logs with an empty message.
            removeAllViews();
            AdLogger.log("", re);
        }


    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        scaleTypeSet = true;
        this.scaleType = scaleType;
        if (scaleTypeWrapper != null) {
            MediaUtils mediaUtils = scaleTypeWrapper.mediaUtils;
            ImageView.ScaleType type = scaleType;
            MediaUtils.applyScaleType(mediaUtils, type);
        }

    }

}
