/*
 * Orders FieldFormatter objects by the canonical names of their classes, so the order is stable
 * across runs. The ContainerLoader argument is ignored.
 */
package measurement;

import java.util.Comparator;

public final class ObjectClassNameComparator implements Comparator {
    public ObjectClassNameComparator(ContainerLoader containerLoader) {}

    @Override
    public final int compare(Object object, Object object2) {
        FieldFormatter first = (FieldFormatter)object;
        FieldFormatter second = (FieldFormatter)object2;
        return first.getClass().getCanonicalName().compareTo(second.getClass().getCanonicalName());
    }
}
