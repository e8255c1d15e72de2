package measurement.ipc;

import android.os.IInterface;

import com.google.android.gms.internal.gtm.C1_2;

import holder.DataHolder;

/**
 * The interface for the Google Tag Manager service.
 */
public interface TagManagerServiceProvider extends IInterface {
    /**
     * Takes the data holder together with the measurement and evaluator proxies.
     */
    C1_2 getService(DataHolder context, MeasurementProxy proxy, CustomEvaluatorProxy eval);
}
