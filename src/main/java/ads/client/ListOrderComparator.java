/*
 * Orders strings by their position in RequestSettings.contentRatings; a string not in the list
 * gets index -1 and sorts before every listed one.
 */
package ads.client;

import ads.RequestSettings;

import java.util.Comparator;
import java.util.List;

public final class ListOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        String left = (String) obj1;
        String right = (String) obj2;
        List strings = RequestSettings.contentRatings;
        // Subtracting two indexOf results cannot overflow, because both lie between -1 and the
        // list size.
        return strings.indexOf(left) - strings.indexOf(right);
    }
}
