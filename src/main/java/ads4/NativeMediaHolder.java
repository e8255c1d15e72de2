/*
 * Holds the MediaUtils that MediaView uses to apply ad content.
 */
package ads4;

/**
 * 原生媒体持有者
 */
public final class NativeMediaHolder {
    public final MediaUtils mediaUtils;

    public NativeMediaHolder(MediaUtils mediaUtils) {
        this.mediaUtils = mediaUtils;
    }
}
