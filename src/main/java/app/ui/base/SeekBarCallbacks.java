/*
 * Base type for cast seek bar listeners. Every method here throws a NullPointerException, so a
 * subclass must override any it expects to receive.
 */
package app.ui.base;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

public class SeekBarCallbacks
{

  public void onProgressChanged(CastSeekBar seekBar, int progress, boolean fromUser)
  {
    throw null;
  }
  public void onStartTrackingTouch(CastSeekBar seekBar){
    throw null;
  }
  public void onStopTrackingTouch(CastSeekBar seekBar){
    throw null;
  }
}
