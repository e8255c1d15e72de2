package app.viewmodel.compat;

import androidx.lifecycle.interface__2;

/**
 * Final and empty, like PlayerViewModel; everything comes from interface__2.
 */
public final class CaseViewModel extends interface__2 {
}
