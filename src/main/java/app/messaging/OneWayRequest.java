/*
 * Request that expects only an acknowledgement: a reply with ack set to true finishes it with a
 * null result, and any other reply fails it with a RequestException using code 4.
 */
package app.messaging;

import android.os.Bundle;

public final class OneWayRequest extends Request {
    public OneWayRequest(int messageId, int action, Bundle data) {
        super(messageId, action, data);
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }

    @Override
    public final void onResponse(Bundle response) {
        if (response.getBoolean("ack", false)) {
            finishWithResult(null);
        } else {
            finishWithError(new RequestException(4, "Invalid response to one way request", null));
        }
    }
}
