/*
 * Extends finally__2 with a CastApiOptions value, a last-loaded time starting at -1 and a changed
 * flag. The m0 override does nothing.
 */
package measurement;

import com.google.android.gms.internal.gtm.abstract__2;
import com.google.android.gms.internal.gtm.finally__2;

public final class ResettableContainer extends finally__2 {
   public final CastApiOptions cpsTypedVal;
   public long lastLoadedMillis = -1L;
   public boolean changed;

   public ResettableContainer(CastApiOptions cps, abstract__2 service) {
      super(service);
      this.cpsTypedVal = cps;
   }

   @Override
   public final void m0() {
   }

   // Returns the changed flag and clears it
   public final synchronized boolean consumeChanged() {
      // Synchronized so that reading and clearing the flag happen as one step, so only one caller
      // sees a given true.
      boolean changed = this.changed;
      this.changed = false;
      return changed;
   }
}
