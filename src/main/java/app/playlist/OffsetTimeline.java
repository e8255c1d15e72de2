/*
 * Shifts a wrapped Timeline in time by offsetUs: period positions read from the wrapped timeline
 * are moved forward by the offset, and query positions are moved back by it before delegating.
 * initialize must run before any query, since it sets the inherited durationUs, the wrapped
 * timeline and the offset. release drops the wrapped timeline after the superclass has released.
 */
package app.playlist;

import app.buffer.TimedBuffer;

import java.util.List;

public abstract class OffsetTimeline extends TimedBuffer implements Timeline {
    public long offsetUs;
    public Timeline timeline;

    @Override
    public void release() {
        super.release();
        this.timeline = null;
    }

    @Override
    public long getPeriodPositionUs(int periodIndex) {
        // With offsetUs 500, a wrapped period at 1000 reports 1500, and getPeriodIndex(1500) asks
        // the wrapped timeline about 1000.
        return com.google.android.exoplayer2.util.if__2.case__4(this.timeline).for__4(periodIndex) + this.offsetUs;
    }

    @Override
    public int getPeriodIndex(long positionUs) {
        return com.google.android.exoplayer2.util.if__2.case__4(this.timeline).if__5(positionUs - this.offsetUs);
    }

    @Override
    public List<Cue> getPeriodsAt(long positionUs) {
        return com.google.android.exoplayer2.util.if__2.case__4(this.timeline).new__4(positionUs - this.offsetUs);
    }

    @Override
    public int getPeriodCount() {
        return com.google.android.exoplayer2.util.if__2.case__4(this.timeline).try__4();
    }

    public void initialize(long durationUs, Timeline timeline, long startTimeUsUnmapped) {
        this.durationUs = durationUs;
        this.timeline = timeline;
        // Long.MAX_VALUE means no own offset: the buffer time is used instead.
        if (startTimeUsUnmapped != Long.MAX_VALUE) {
            durationUs = startTimeUsUnmapped;
        }
        this.offsetUs = durationUs;
    }
}
