package app.transcode;

import app.target.Target2;

/**
 * Transcodes a resource of type Z into a resource of type R.
 */
public interface ResourceTranscoder<Z, R> {
    /** Transcode the input resource into the output resource type. */
    Target2<R> transcode(Target2<Z> toTranscode);

    /** Key identifying this transcoder. */
    String getId();
}
