/*
 * Contract for one startup component: getDependencies lists initializer classes that must run
 * first, then create builds its value.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {
    T create(Context context);

    List<Class<? extends Initializer<?>>> getDependencies();
}
