/*
 * Runnable that makes the given cast seek bar send an accessibility event when run.
 */
package app.ui.base;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

public final class SeekBarAccessibilityRunnable implements Runnable {
    public final CastSeekBar seekBar;

    public SeekBarAccessibilityRunnable(CastSeekBar castSeekBar) {
        this.seekBar = castSeekBar;
    }

    @Override
    public final void run() {
        // Event type 4 is AccessibilityEvent.TYPE_VIEW_SELECTED.
        this.seekBar.sendAccessibilityEvent(4);
    }
}
