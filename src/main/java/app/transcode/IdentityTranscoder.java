package app.transcode;

import app.target.Target2;

/**
 * A no-op transcoder that returns the resource unchanged. Used when the source
 * and target classes are the same.
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    /**
     * The cast holds for any Z because transcode hands back its argument untouched, so one
     * instance serves all.
     */
    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> get() {
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }

    @Override
    public Target2<Z> transcode(Target2<Z> toTranscode) {
        return toTranscode;
    }

    @Override
    public String getId() {
        return "";
    }
}
