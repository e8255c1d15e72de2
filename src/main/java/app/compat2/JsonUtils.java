/*
 * Compares JSON trees structurally and defines two regex patterns for JSON string escaping.
 * jsonEquals recurses through nested JSONObject and JSONArray values, comparing objects by key and
 * arrays by position, and falls back to equals for everything else.
 */
package app.compat2;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.internal.Preconditions;

/**
 * General utility methods for working with JSON documents and related types.
 */
public final class JsonUtils {

    /**
     * Matches one character that needs escaping inside a JSON string: backslash, double quote,
     * slash, backspace, form feed, newline, carriage return or tab.
     */
    public static final Pattern CONTROL_CHAR_PATTERN = Pattern.compile("[\\\\\"/\b\f\n\r\t]");
    /**
     * Matches a backslash together with the single character after it, as in a two-character
     * escape sequence.
     */
    public static final Pattern ESCAPE_SEQUENCE_PATTERN = Pattern.compile("\\\\.");

    @SuppressWarnings("ConstantConditions")
    public static boolean jsonEquals(final Object expected, final Object actual) {
        if (expected == null && actual == null) {
            return true;
        }
        if (expected == null || actual == null) {
            return false;
        }
        if (expected instanceof JSONObject && actual instanceof JSONObject) {
            final JSONObject expectedJson = (JSONObject) expected;
            final JSONObject actualJson = (JSONObject) actual;
            // Equal sizes plus every expected key being present in actual means the key sets are
            // identical, so checking in one direction suffices.
            if (expectedJson.length() != actualJson.length()) {
                return false;
            }
            for (Iterator<String> keys = expectedJson.keys(); keys.hasNext(); ) {
                final String key = keys.next();
                if (!actualJson.has(key)) {
                    return false;
                }
                try {
                    Preconditions.checkNotNull(key);
                    if (!jsonEquals(expectedJson.get(key), actualJson.get(key))) {
                        return false;
                    }
                } catch (JSONException e) {
                    // A lookup that throws counts as a mismatch instead of propagating the
                    // exception.
                    return false;
                }
            }
            return true;
        }
        if (expected instanceof JSONArray && actual instanceof JSONArray) {
            final JSONArray expectedArray = (JSONArray) expected;
            final JSONArray actualArray = (JSONArray) actual;
            if (expectedArray.length() != actualArray.length()) {
                return false;
            }
            for (int i = 0; i < expectedArray.length(); i++) {
                try {
                    if (!jsonEquals(expectedArray.get(i), actualArray.get(i))) {
                        return false;
                    }
                } catch (JSONException e) {
                    return false;
                }
            }
            return true;
        }
        // Leaves and mixed types compare with equals, so boxed numbers of different types, such as
        // Integer 1 and Long 1, are unequal.
        return expected.equals(actual);
    }

}
