/*
 * A single callback that delivers an ad event as a tag and message pair.
 */
package ads.listener;

public interface PairAdCallback {

    void onAdEvent(final String tag, final String message);

}
