/*
 * Binder contract for the Tag Manager service. Initialize and the two preview variants take data
 * holders alongside the measurement and custom-evaluator proxies.
 */
package measurement.ipc;

import android.content.Intent;
import android.os.IInterface;

import holder.DataHolder;

/**
 * The interface for Tag Manager IPC methods.
 */
public interface TagManagerApi extends IInterface {
    void initialize(DataHolder holder, MeasurementProxy proxy, CustomEvaluatorProxy evaluator);

    void preview(Intent intent, DataHolder holder);

    void previewIntent(Intent intent, DataHolder holder, DataHolder secondHolder, MeasurementProxy proxy, CustomEvaluatorProxy evaluator);
}
