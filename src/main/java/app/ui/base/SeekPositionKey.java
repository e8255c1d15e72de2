/*
 * Immutable value holding a length, a position and an enabled flag.
 */
package app.ui.base;

public final class SeekPositionKey {
    public final int length;
    public final int position;
    public final boolean enabled;

    public SeekPositionKey(int length, int position, boolean enabled) {
        this.position = position;
        this.length = length;
        this.enabled = enabled;
    }

    // Keys are equal by length alone.
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SeekPositionKey)) {
            return false;
        }
        object = (SeekPositionKey) object;
        return this.length == ((SeekPositionKey) object).length;
    }

    @Override
    public final int hashCode() {
        // Hashing only length matches equals, so keys (10, 3, true) and (10, 7, false) are equal
        // and share a hash.
        return Integer.valueOf(this.length).hashCode();
    }
}
