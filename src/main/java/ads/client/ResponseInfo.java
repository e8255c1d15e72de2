/*
 * Binder interface for reading a loaded ad's response details: ids, mediation adapter data,
 * adapter responses and extras.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ResponseInfo extends IInterface {

    List getAdapterResponses();

    Bundle getExtras();

    AdEventParcel getMediationAdapter();

    String getMediationAdapterClassName();

    String getRequestId();

    String getResponseId();
}
