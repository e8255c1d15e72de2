/*
 * Abstract base for q4_2 implementations that adds a lookup returning all user properties as a
 * map.
 */
package app.bridge;

import com.google.android.gms.measurement.internal.q4_2;

import java.util.Map;

public abstract class AbstractMeasurementProxy implements q4_2 {
    public AbstractMeasurementProxy(byte[] unused) {}

    public abstract Map getAllUserProperties(boolean z);
}
