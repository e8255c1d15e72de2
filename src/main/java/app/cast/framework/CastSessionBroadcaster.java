/*
 * Relays session events to the listeners registered on a CastSession. Each override copies the
 * session's listener collection into a new HashSet and forwards the same event and argument to
 * each entry. Listeners that change the registrations during dispatch therefore do not disturb the
 * current pass, and an entry that appears twice is called only once. Delivery order is
 * unspecified. Only for__4 acts on the session itself before relaying.
 */
package app.cast.framework;

import com.google.android.gms.cast.case__2;

import java.util.HashSet;
import java.util.Iterator;

public final class CastSessionBroadcaster extends case__2.try__2 {
    public final CastSession manager;

    public CastSessionBroadcaster(CastSession castSession, ManagerArgs managerArgs) {
        this.manager = castSession;
    }

    @Override // com.google.android.gms.cast.case__2.try__2
    public final void for__4(int i) {
        CastSession.setStatusCode(this.manager, i);
        this.manager.endSession(i);
        CastSession.clearState(this.manager);
        HashSet hashSet;
        hashSet = new HashSet(CastSession.getListeners(this.manager));
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            ((case__2.try__2) it.next()).for__4(i);
        }
    }

    @Override // com.google.android.gms.cast.case__2.try__2
    public final void goto__4() {
        HashSet hashSet;
        hashSet = new HashSet(CastSession.getListeners(this.manager));
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            ((case__2.try__2) it.next()).goto__4();
        }
    }

    @Override // com.google.android.gms.cast.case__2.try__2
    public final void if__5(int i) {
        HashSet hashSet;
        hashSet = new HashSet(CastSession.getListeners(this.manager));
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            ((case__2.try__2) it.next()).if__5(i);
        }
    }

    @Override // com.google.android.gms.cast.case__2.try__2
    public final void else__4(int i) {
        HashSet hashSet;
        hashSet = new HashSet(CastSession.getListeners(this.manager));
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            ((case__2.try__2) it.next()).else__4(i);
        }
    }

    @Override // com.google.android.gms.cast.case__2.try__2
    public final void try__4() {
        HashSet hashSet;
        hashSet = new HashSet(CastSession.getListeners(this.manager));
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            ((case__2.try__2) it.next()).try__4();
        }
    }

    @Override // com.google.android.gms.cast.case__2.try__2
    public final void new__4(com.google.android.gms.cast.try__2 message) {
        HashSet hashSet;
        hashSet = new HashSet(CastSession.getListeners(this.manager));
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            ((case__2.try__2) it.next()).new__4(message);
        }
    }
}
