/*
 * Holds an immutable set of native ad request settings, filled from a mutable builder. Callers
 * chain setters on NativeAdOptionsBuilder, then call build(). build() passes the builder to the
 * constructor, which copies each builder field into a final field through the builder's static
 * getters. Changing the builder after build() does not reach an options object that already
 * exists, but the RequestFlags reference is shared, not cloned. The instance getters just return
 * the copied fields.
 */
package ads4;

import ads.RequestFlags;

/**
 * 原生广告配置
 */
public final class NativeAdOptions {
    public final boolean returnUrlsForImages;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int mediaAspectRatio;
    /**
     * The same RequestFlags instance the builder held. It is null unless setAdChoicesPlacement was
     * called.
     */
    public final RequestFlags adChoicesPlacement;
    public final boolean startMuted;
    public final boolean customControlsRequested;
    public final int videoAdOption;
    public final int imageScale;

    /**
     * The placeholder argument is never read, and build() passes null. Each field is read from the
     * builder once, here, so the object does not track later builder changes.
     */
    public NativeAdOptions(NativeAdOptionsBuilder optionsBuilder, AdsPlaceholder placeholder) {
        this.returnUrlsForImages = NativeAdOptionsBuilder.getReturnUrlsForImages(optionsBuilder);
        this.imageOrientation = NativeAdOptionsBuilder.getImageOrientation(optionsBuilder);
        this.requestMultipleImages = NativeAdOptionsBuilder.getRequestMultipleImages(optionsBuilder);
        this.mediaAspectRatio = NativeAdOptionsBuilder.getMediaAspectRatio(optionsBuilder);
        this.adChoicesPlacement = NativeAdOptionsBuilder.getAdChoicesPlacement(optionsBuilder);
        this.startMuted = NativeAdOptionsBuilder.getStartMuted(optionsBuilder);
        this.customControlsRequested = NativeAdOptionsBuilder.getCustomControlsRequested(optionsBuilder);
        this.videoAdOption = NativeAdOptionsBuilder.getVideoAdOption(optionsBuilder);
        this.imageScale = NativeAdOptionsBuilder.getImageScale(optionsBuilder);
    }

    public final int getImageScale() {
        return this.imageScale;
    }

    public boolean getReturnUrlsForImages() {
        return this.returnUrlsForImages;
    }

    public final int getVideoAdOption() {
        return this.videoAdOption;
    }

    public int getImageOrientation() {
        return this.imageOrientation;
    }

    public final boolean getCustomControlsRequested() {
        return this.customControlsRequested;
    }

    public int getMediaAspectRatio() {
        return this.mediaAspectRatio;
    }

    public RequestFlags getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    public final boolean getStartMuted() {
        return this.startMuted;
    }

    public boolean getRequestMultipleImages() {
        return this.requestMultipleImages;
    }

    /**
     * 原生广告配置构造器
     */
    public static final class NativeAdOptionsBuilder {
        public boolean returnUrlsForImages = false;
        public int imageOrientation = 0;
        public boolean requestMultipleImages = false;
        /**
         * Defaults differ: mediaAspectRatio and imageScale start at 1, the other ints at 0, and
         * all booleans at false.
         */
        public int mediaAspectRatio = 1;
        /**
         * Has no default, so calling build() without setAdChoicesPlacement yields a null
         * placement.
         */
        public RequestFlags adChoicesPlacement;
        public boolean startMuted = false;
        public boolean customControlsRequested = false;
        public int videoAdOption = 0;
        public int imageScale = 1;

        public NativeAdOptionsBuilder() {
            super();
        }

        /**
         * Each setter changes this builder and returns it for chaining. No value is range-checked,
         * so any int reaches the built options unchanged.
         */
        public NativeAdOptionsBuilder setReturnUrlsForImages(boolean returnUrlsForImages) {
            this.returnUrlsForImages = returnUrlsForImages;
            return this;
        }

        public NativeAdOptionsBuilder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public NativeAdOptionsBuilder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public final NativeAdOptionsBuilder setImageScale(int imageScale) {
            this.imageScale = imageScale;
            return this;
        }

        public NativeAdOptionsBuilder setImageOrientation(int orientation) {
            this.imageOrientation = orientation;
            return this;
        }

        public NativeAdOptionsBuilder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        /**
         * Sets two fields in one call, so videoAdOption cannot change without restating
         * customControlsRequested. For example, (2, true) makes getVideoAdOption() return 2 and
         * getCustomControlsRequested() return true.
         */
        public NativeAdOptionsBuilder setVideoAdOptionAndCustomControls(int videoAdOption, boolean customControlsRequested) {
            this.customControlsRequested = customControlsRequested;
            this.videoAdOption = videoAdOption;
            return this;
        }

        public NativeAdOptionsBuilder setAdChoicesPlacement(RequestFlags adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        /**
         * Can be called repeatedly, and each call makes a separate object from the current values.
         * For example, build(), then setStartMuted(true), then build() gives two objects that
         * differ only in startMuted.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions(this, null);
        }

        /**
         * Static accessors that the NativeAdOptions constructor uses to read builder state. Each
         * returns its field as is.
         */
        public static boolean getReturnUrlsForImages(NativeAdOptionsBuilder builder) {
            return builder.returnUrlsForImages;
        }

        public static int getImageOrientation(NativeAdOptionsBuilder builder) {
            return builder.imageOrientation;
        }

        public static boolean getRequestMultipleImages(NativeAdOptionsBuilder builder) {
            return builder.requestMultipleImages;
        }

        public static int getMediaAspectRatio(NativeAdOptionsBuilder builder) {
            return builder.mediaAspectRatio;
        }

        public static RequestFlags getAdChoicesPlacement(NativeAdOptionsBuilder builder) {
            return builder.adChoicesPlacement;
        }

        public static boolean getStartMuted(NativeAdOptionsBuilder builder) {
            return builder.startMuted;
        }

        public static boolean getCustomControlsRequested(NativeAdOptionsBuilder builder) {
            return builder.customControlsRequested;
        }

        public static int getVideoAdOption(NativeAdOptionsBuilder builder) {
            return builder.videoAdOption;
        }

        public static int getImageScale(NativeAdOptionsBuilder builder) {
            return builder.imageScale;
        }
    }
}
