/*
 * Bundles the application context, a ContentBinding and the ServiceProvider instance for the given
 * context into one holder whose final fields are all set by a single constructor call.
 */
package app.context;

import ads.ContentBinding;
import ads.ServiceProvider;
import ads.client.AdPreloader;

import android.content.Context;

public class ContextComponents {

    public final ContentBinding requestFactory;

    /** The applicationContext */
    public final Context appContext;

    public final AdPreloader storage;

    public ContextComponents(Context context, ContentBinding requestFactory) {
        storage = ServiceProvider.getInstance(context);
        appContext = context.getApplicationContext();
        this.requestFactory = requestFactory;
    }
}
