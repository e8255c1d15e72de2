package ads.client;

import ads.ContentBinding;

import android.content.Context;

import loader.BaseAdLoader;

/**
 * Ad loader fixed to rewarded content.
 */
public final class RewardedAdLoader extends BaseAdLoader {

    /**
     * @param context the {@link Context} associated with this ad
     */
    public RewardedAdLoader(Context context) {
        // The binding constant is the only thing that sets this loader apart.
        super(context, ContentBinding.REWARDED);
    }
}
