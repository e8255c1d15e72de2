/*
 * Adapts binder load callbacks to an AdLoadCallback and holds the loaded object to hand over on
 * success. A null callback makes both events no-ops.
 */
package ads.client;

import ads.AdLoadCallback;

public final class ResultCallbackAdapter extends AdLoadCallbackStub {
    public final AdLoadCallback callback;
    public final Object result;

    public ResultCallbackAdapter(AdLoadCallback adLoadCallback, Object obj) {
        this.callback = adLoadCallback;
        this.result = obj;
    }

    @Override
    public final void onError(AdErrorParcel adErrorParcel) {
        AdLoadCallback adLoadCallback = this.callback;
        if (adLoadCallback != null) {
            adLoadCallback.onFailure(adErrorParcel.toAdResponseInfo());
        }
    }

    @Override
    public final void onSuccess() {
        AdLoadCallback adLoadCallback = this.callback;
        if (adLoadCallback != null) {
            // Success is reported only when a result object was supplied; with a null result the
            // event is dropped.
            Object obj = this.result;
            if (obj != null) {
                adLoadCallback.onSuccess(obj);
            }
        }
    }
}
