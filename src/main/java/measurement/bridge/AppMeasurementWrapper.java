/*
 * Exposes measurement operations as named methods over a single service object given at
 * construction. Each method makes exactly one call on that service and returns its result, if any,
 * without further processing.
 */
package measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.V0_2;
import com.google.android.gms.measurement.internal.s3_2;

import java.util.List;
import java.util.Map;

public class AppMeasurementWrapper {
	/**
	 * Set once by the constructor with no null check; every method dereferences it, so a null
	 * service makes each call throw NullPointerException.
	 */
	public final V0_2 measurementService;

	public final void setDataCollectionEnabled(boolean mode) {
		this.measurementService.break__3(mode);
	}

	public AppMeasurementWrapper(V0_2 service) {
		this.measurementService = service;
	}

	public void logEvent(String name, String event, Bundle bundle) {
		this.measurementService.private__3(name, event, bundle);
	}

	public void registerEventListener(EventListener listener) {
		this.measurementService.extends__3(listener);
	}

	public List<Bundle> getConditionalUserProperties(String origin, String name) {
		return this.measurementService.interface__3(origin, name);
	}

	public void setDefaultEventParameters(Bundle bundle) {
		this.measurementService.strictfp__3(bundle);
	}

	public void clearConditionalUserProperty(String name, String eventName, Bundle bundle) {
		this.measurementService.volatile__3(name, eventName, bundle);
	}

	public int getMaxUserProperties(String origin) {
		return this.measurementService.case__4(origin);
	}

	public void setUserProperty(String origin, String name, Object value) {
		// Always passes true as the fourth argument, so callers cannot choose that value.
		this.measurementService.continue__3(origin, name, value, true);
	}

	public Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
		return this.measurementService.new__4(origin, name, includeInternal);
	}

	/**
	 * Adds no members of its own to s3_2; it only gives callers a type to pass to
	 * registerEventListener.
	 */
	public interface EventListener extends s3_2 {

	}
}
