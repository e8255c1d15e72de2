/*
 * Routes seek bar touch events to UIMediaController: touch start goes to onScrubStarted, progress
 * changes to onSeekBarProgress, and touch stop to seekToBarProgress, which seeks to the bar's
 * progress plus the stream offset.
 */
package app.cast.ui;

import app.ui.base.SeekBarCallbacks;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

public final class SeekBarListener extends SeekBarCallbacks {
    public final UIMediaController controller;

    public SeekBarListener(UIMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStartTrackingTouch(CastSeekBar seekBar) {
        controller.onScrubStarted(seekBar);
    }

    @Override
    public final void onProgressChanged(CastSeekBar seekBar, int progress, boolean success) {
        controller.onSeekBarProgress(seekBar, progress, success);
    }

    @Override
    public final void onStopTrackingTouch(CastSeekBar seekBar) {
        controller.seekToBarProgress(seekBar);
    }
}
