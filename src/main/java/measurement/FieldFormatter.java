/*
 * Turns values into compact strings in which "empty" values (null, empty strings, numeric zero,
 * false) become "". Lists are joined with ", " and maps print key=value pairs sorted by key,
 * leaving out entries whose value formats to "". indentLevel counts the nesting depth: at level 0
 * lists and maps get no brackets, while nested ones are wrapped in [] and {}. formatMap starts at
 * level 1, so the map it is given is braced, and format starts at level 0. Subclasses supply
 * copyTo.
 */
package measurement;

import android.text.TextUtils;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@VisibleForTesting
public abstract class FieldFormatter {
    public abstract void copyTo(FieldFormatter target);

    public static String formatMap(Map map) {
        return formatValue(map, 1);
    }

    public static String format(Object value) {
        return formatValue(value, 0);
    }

    public static String formatValue(Object value, int indentLevel) {
        // Each nested list or map adds one level, so a structure that contains itself stops at
        // depth 11 with this marker instead of overflowing the stack.
        if (indentLevel > 10) {
            return "ERROR: Recursive toString calls";
        }
        if (value == null) {
            return "";
        }
        if (value instanceof String) {
            String s = (String) value;
            return TextUtils.isEmpty(s) ? "" : value.toString();
        }
        if (value instanceof Integer) {
            return ((Integer) value).intValue() == 0 ? "" : value.toString();
        }
        if (value instanceof Long) {
            return ((Long) value).longValue() == 0 ? "" : value.toString();
        }
        if (value instanceof Double) {
            return ((Double) value).doubleValue() == 0.0d ? "" : value.toString();
        }
        if (value instanceof Boolean) {
            return !((Boolean) value).booleanValue() ? "" : value.toString();
        }
        if (value instanceof List) {
            StringBuilder listBuilder = new StringBuilder();
            if (indentLevel > 0) {
                listBuilder.append("[");
            }
            // len is taken after the optional "[", so ", " is only written once something has been
            // appended. An entry that formats to "" adds nothing: [0, 5] at level 1 gives "[5]".
            int len = listBuilder.length();
            for (Object entry : (List) value) {
                if (listBuilder.length() > len) {
                    listBuilder.append(", ");
                }
                listBuilder.append(formatValue(entry, indentLevel + 1));
            }
            if (indentLevel > 0) {
                listBuilder.append("]");
            }
            return listBuilder.toString();
        }
        if (value instanceof Map) {
            StringBuilder mapBuilder = new StringBuilder();
            boolean needSeparator = false;
            int len2 = 0;
            // Copying into a TreeMap sorts by the keys' natural order, so keys must be mutually
            // comparable and non-null. They must also be Strings because of the cast on the key
            // below.
            for (Object item : new TreeMap((Map) value).entrySet()) {
                Map.Entry entry2 = (Map.Entry) item;
                String tagString = formatValue(entry2.getValue(), indentLevel + 1);
                if (!TextUtils.isEmpty(tagString)) {
                    // At level 0 needSeparator stays false, so no braces are written and len2
                    // stays 0. At deeper levels "{" is opened only on the first non-empty value,
                    // so a map whose values all format to "" yields "" rather than "{}".
                    if (indentLevel > 0 && !needSeparator) {
                        mapBuilder.append("{");
                        needSeparator = true;
                        len2 = mapBuilder.length();
                    }
                    if (mapBuilder.length() > len2) {
                        mapBuilder.append(", ");
                    }
                    mapBuilder.append((String) entry2.getKey());
                    mapBuilder.append('=');
                    mapBuilder.append(tagString);
                }
            }
            if (needSeparator) {
                mapBuilder.append("}");
            }
            return mapBuilder.toString();
        }
        // Any other type falls back to its own toString, with no empty-value check.
        return value.toString();
    }
}
