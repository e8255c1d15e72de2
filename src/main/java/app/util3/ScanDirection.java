/*
 * Two-value enum whose getEntries returns one EnumEntries object, built once from values() when
 * the class initialises.
 */
package app.util3;

import app.enums.EnumEntries;
import app.enums.EnumEntriesKt;

/**
 * Scan direction with two entries.
 */
public enum ScanDirection {

    TOP_DOWN,
    BOTTOM_UP;

    public static EnumEntries<ScanDirection> getEntries() {
        return entries;
    }

    private static final EnumEntries<ScanDirection> entries = EnumEntriesKt.enumEntries(values());
}
