/*
 * Keeps a group of public counters, flags and a pool slot for a component, with getters for some
 * of them, and loops over the first childCount entries of the inherited children array; any event
 * received marks each non-null child dirty.
 */
package nodes;

import java.util.HashSet;
import pool.Pool;

public class Composite extends Component {

  public int depth = 0;
  public int count = 0;
  public int index = 0;
  public int size = 0;
  public int limit = 0;
  public int order = 0;
  public int height = 0;
  public int weight = 0;
  public boolean active = false;
  public int mark = 0;
  public int flags = 0;
  public Pool.Slot slots = new Pool.Slot();
  public Pool.Callback callback = null;

  public void markAllDirty() {
    for (int i = 0; i < childCount; i++) {
      Child child = children[i];
      // Slots below childCount may be null and are skipped.
      if (child != null) {
        child.setDirty(true);
      }
    }
  }

  public boolean containsAny(HashSet<Child> set) {
    // A null slot counts as a match only if the set contains null.
    for (int i = 0; i < childCount; i++) {
      if (set.contains(children[i])) {
        return true;
      }
    }
    return false;
  }

  public int getCount() {
    return count;
  }

  public int getHeight() {
    return height;
  }

  public int getWeight() {
    return weight;
  }

  public int getDepth() {
    return depth;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  @Override
  public void onEvent(Event evt) {
    markAllDirty();
  }
}
