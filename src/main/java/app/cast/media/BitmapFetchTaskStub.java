/*
 * Base for in-process BitmapFetchTask servers, plus a factory that turns an IBinder into a
 * BitmapFetchTask.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.default__2;

/**
 * Base class for remote {@link BitmapFetchTask} server
 * implementations.
 */
public abstract class BitmapFetchTaskStub extends default__2 implements BitmapFetchTask {
  public static BitmapFetchTask asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }

    // A same-process object registered under this descriptor is returned directly, and any other
    // binder is wrapped in a BitmapFetchTaskProxy; a null binder gives null.
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");

    if (localInterface instanceof BitmapFetchTask) {
      return (BitmapFetchTask)localInterface;
    }

    return new BitmapFetchTaskProxy(binder);
  }

  protected BitmapFetchTaskStub() {
    super(null);
  }
}
