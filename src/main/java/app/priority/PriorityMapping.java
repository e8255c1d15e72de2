/*
 * Maps three Priority constants to the ints 0, 1 and 2 and back. A static block fills
 * priorityToValue and then derives valueToPriority from it.
 */
package app.priority;

import app.transport.Priority;

import android.util.SparseArray;

import java.util.HashMap;

/** Bijection between values and {@link Priority}. */
public final class PriorityMapping {

    public static HashMap<Priority, Integer> priorityToValue;
    public static SparseArray<Priority> valueToPriority = new SparseArray<>();

    static {
        priorityToValue = new HashMap<>();
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);
        for (Priority p : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(p), p);
        }
    }

    public static Priority fromValue(int value) {
        Priority priority = valueToPriority.get(value);
        if (priority == null) {
            // Any value without an entry, such as 3 or -1, ends here.
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }

    public static int toValue(Priority priority) {
        Integer value = priorityToValue.get(priority);
        if (value == null) {
            // Reached for a priority missing from the map, including null.
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }
}
