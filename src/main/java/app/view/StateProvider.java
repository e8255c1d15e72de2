/*
 * Interface extending final__2 that adds one getter returning an if__2.
 */
package app.view;

import androidx.lifecycle.final__2;
import androidx.savedstate.if__2;

public interface StateProvider extends final__2 {
    if__2 getSavedStateRegistry();
}
