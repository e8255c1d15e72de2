/*
 * Mutable holder for seek bar progress values: position, duration, start and end bounds, step and
 * a live flag. Equality compares all six fields, and hashCode combines the same six.
 */
package app.ui.base;

public final class PlaybackProgressState {
    public int duration;
    public int end;
    public boolean live;
    public int progress;
    public int start;
    public int step;

    public PlaybackProgressState() {
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PlaybackProgressState)) {
            return false;
        }
        object = (PlaybackProgressState) object;
        // The parameter is rebound to the cast value, and each field is then read through a
        // further cast.
        return this.progress == ((PlaybackProgressState) object).progress && this.duration == ((PlaybackProgressState) object).duration && this.start == ((PlaybackProgressState) object).start && this.end == ((PlaybackProgressState) object).end && this.step == ((PlaybackProgressState) object).step && this.live == ((PlaybackProgressState) object).live;
    }

    @Override
    public final int hashCode() {
        // This hashes exactly the fields that equals compares, so equal states always hash alike.
        return com.google.android.gms.common.internal.super__2.new__4(this.progress, this.duration, this.start, this.end, this.step, this.live);
    }
}
