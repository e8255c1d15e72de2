package app.viewmodel;

import androidx.lifecycle.interface__2;

/**
 * Final and empty; all behaviour comes from interface__2.
 */
public final class PlayerViewModel extends interface__2 {
}
