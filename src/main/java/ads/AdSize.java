/*
 * Describes an ad slot size in density-independent units plus a label, using negative sentinels
 * for special sizes: width -1 is full screen width, height -2 is auto height, and -3 or -4 mark
 * fluid sizes. The constructor rejects any other negative value. The pixel getters return -1 for
 * fluid dimensions, read full width or auto height from the display metrics, and scale ordinary
 * values by screen density. Equality compares width, height and label, while the hash uses only
 * the label. Extra mutable fields carry a minimum height, a size hint and two flags that take no
 * part in equality.
 */
package ads;

import android.content.Context;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import ads.client.AdRequestInfo2;
import ads.client.MobileAdsProvider;
import util.DensityUtil;

public final class AdSize {
    @Deprecated
    public static final AdSize SMART_BANNER = new AdSize(-1, -2, "smart_banner");
    /**
     * Fluid pairs both fluid sentinels, and that is the only combination isFluid accepts.
     */
    public static final AdSize FLUID = new AdSize(-3, -4, "fluid");
    public static final AdSize INVALID = new AdSize(0, 0, "invalid");

    public static final AdSize BANNER_320x50 = new AdSize(320, 50, "320x50_mb");
    public static final AdSize BANNER_320x100 = new AdSize(320, 100, "320x100_as");
    public static final AdSize BANNER_50x50 = new AdSize(50, 50, "50x50_mb");
    public static final AdSize LARGE_BANNER_468x60 = new AdSize(468, 60, "468x60_as");
    public static final AdSize LEADERBOARD_728x90 = new AdSize(728, 90, "728x90_as");
    public static final AdSize MEDIUM_RECTANGLE_300x250 = new AdSize(300, 250, "300x250_as");
    public static final AdSize WIDE_SKYSCRAPER_160x600 = new AdSize(160, 600, "160x600_as");

    /**
     * Mutable extras beside the final dimensions; they default to 0 and false and are ignored by
     * equals and hashCode.
     */
    public int minHeight;
    public int sizeHint;
    public boolean fallback;
    public boolean widthFlag;
    public boolean heightFlag;

    public final int width;
    public final int height;
    public final String label;

    static {
        // created but not stored
        new AdSize(-3, 0, "search_v2");
    }

    public AdSize(int width, int height) {
        // Derives the label from the dimensions, so AdSize(-1, -2) gets "FULLxAUTO_as" and
        // AdSize(320, 50) gets "320x50_as". That second size does not equal BANNER_320x50, because
        // that constant's label ends in "_mb".
        this(width, height, (width == -1 ? "FULL" : String.valueOf(width)) + "x" + (height == -2 ? "AUTO" : String.valueOf(height)) + "_as");
    }

    public AdSize(int width, int height, String label) {
        // Negative values pass only as sentinels: -1 or -3 for width and -2 or -4 for height, so a
        // width of -2 throws.
        if (width < 0 && width != -1 && width != -3) {
            throw new IllegalArgumentException("Invalid width for AdSize: " + width);
        } else if (height < 0 && height != -2 && height != -4) {
            throw new IllegalArgumentException("Invalid height for AdSize: " + height);
        } else {
            this.width = width;
            this.height = height;
            this.label = label;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else if (that == this) {
            return true;
        } else if (!(that instanceof AdSize)) {
            return false;
        } else {
            AdSize thatAdSize = (AdSize)that;
            // Because labels are compared, two sizes with the same dimensions but different labels
            // are unequal.
            return this.width == thatAdSize.width && this.height == thatAdSize.height && this.label.equals(thatAdSize.label);
        }
    }

    public int getHeight() {
        return this.height;
    }

    public int getHeightInPixels(Context context) {
        // Heights of -4 and -3 give -1, -2 is computed from the display metrics, and any other
        // value is converted from dp to pixels.
        switch(this.height) {
            case -4:
            case -3:
                return -1;
            case -2:
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                return AdRequestInfo2.getAutoHeight(displayMetrics);
            default:
                MobileAdsProvider.checkInitialized();
                return DensityUtil.toPixels(context, this.height);
        }
    }

    public int getWidth() {
        return this.width;
    }

    public int getWidthInPixels(Context context) {
        // A width of -3 gives -1, -1 gives the full screen width in raw pixels, and any other
        // value is converted from dp.
        switch(this.width) {
            case -3:
                return -1;
            case -1:
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // forces class initialization of AdRequestInfo2
                Parcelable.Creator<AdRequestInfo2> creator = AdRequestInfo2.CREATOR;
                return displayMetrics.widthPixels;
            default:
                MobileAdsProvider.checkInitialized();
                return DensityUtil.toPixels(context, this.width);
        }
    }

    @Override
    public int hashCode() {
        // Hashing only the label stays consistent with equals, because equal sizes always share a
        // label.
        return this.label.hashCode();
    }

    public boolean isFluid() {
        return this.width == -3 && this.height == -4;
    }

    @Override
    public String toString() {
        return this.label;
    }

    public final void setMinHeight(int i) {
        this.minHeight = i;
    }

    public final int getMinHeight() {
        return this.minHeight;
    }

    public final boolean hasHeightFlag() {
        return this.heightFlag;
    }

    public final boolean hasWidthFlag() {
        return this.widthFlag;
    }

    public final void setSizeHint(int i) {
        this.sizeHint = i;
    }

    public final boolean isFallback() {
        return this.fallback;
    }

    public final int getSizeHint() {
        return this.sizeHint;
    }

    public final void setWidthFlag(boolean value) {
        this.widthFlag = true;
    }

    public final void setHeightFlag(boolean value) {
        this.heightFlag = true;
    }
}
