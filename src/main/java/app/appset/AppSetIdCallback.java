/*
 * Binder callback interface through which the service returns a status and an optional result.
 */
package app.appset;

import android.os.IInterface;

import app.appsetapi.AppSetIdResult;

import com.google.android.gms.common.api.Status;

public interface AppSetIdCallback extends IInterface {
    void onAppSetIdResult(Status status, AppSetIdResult appSetIdInfo);
}
