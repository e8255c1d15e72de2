/*
 * Holds the MediaUtils that MediaView uses to apply the image scale type.
 */
package ads4;

/**
 * 原生媒体包装
 */
public final class NativeMediaWrapper {
    public final MediaUtils mediaUtils;

    public NativeMediaWrapper(MediaUtils mediaUtils) {
        this.mediaUtils = mediaUtils;
    }
}
