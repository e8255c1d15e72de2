/*
 * Stores transcoders keyed by a source and target class pair. register puts a new ClassPairKey
 * into the map. get answers equal classes with the shared identity transcoder; otherwise it fills
 * the single static reusableKey, reads the map and throws for unknown pairs.
 */
package app.transcode;

import app.key.ClassPairKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry mapping (decoded class, transcoded class) pairs to ResourceTranscoder instances.
 */
public class TranscoderRegistry {
    // Shared lookup key, reused under its own lock to avoid allocating per lookup.
    public static final ClassPairKey reusableKey = new ClassPairKey();
    public final Map<ClassPairKey, ResourceTranscoder<?, ?>> transcoders = new HashMap<>();

    public <Z, R> void register(
            Class<Z> decodedClass,
            Class<R> transcodedClass,
            ResourceTranscoder<Z, R> transcoder) {
        transcoders.put(new ClassPairKey(decodedClass, transcodedClass), transcoder);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <Z, R> ResourceTranscoder<Z, R> get(
            Class<Z> decodedClass,
            Class<R> transcodedClass) {
        // Equal classes never reach the map, so IdentityTranscoder is returned even if a
        // transcoder was registered for, say, Bitmap to Bitmap.
        if (decodedClass.equals(transcodedClass)) {
            return (ResourceTranscoder<Z, R>) (ResourceTranscoder) IdentityTranscoder.get();
        }
        ClassPairKey key = reusableKey;
        ResourceTranscoder transcoder;
        // reusableKey is static, so every registry shares it. The lock stops one thread's set from
        // changing the key while another thread is reading the map with it.
        synchronized (key) {
            key.set(decodedClass, transcodedClass);
            transcoder = transcoders.get(key);
        }
        // A null result, whether from a missing entry or a transcoder registered as null, throws
        // IllegalArgumentException naming both classes.
        if (transcoder == null) {
            throw new IllegalArgumentException("No transcoder registered for " + decodedClass + " and " + transcodedClass);
        }
        return transcoder;
    }
}
