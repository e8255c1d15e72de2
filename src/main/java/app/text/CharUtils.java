/*
 * Adds case-aware char comparison and decimal digit parsing on top of the CharSupport helpers.
 * Neither method keeps any state.
 */
package app.text;

public class CharUtils extends CharSupport {

    /**
     * When ignoreCase is false, only identical chars match. Otherwise 'a' and 'A' match at the
     * upper-case step.
     */
    public static final boolean equalsChar(char char1, char char2, boolean ignoreCase) {
        if (char1 == char2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }

        // 先比较大写形式，再比较大写形式转成的小写形式
        char upper1 = Character.toUpperCase(char1);
        char upper2 = Character.toUpperCase(char2);
        if (upper1 == upper2) {
            return true;
        }
        // This catches pairs whose upper-case forms differ but fold to the same lower-case form.
        if (Character.toLowerCase(upper1) == Character.toLowerCase(upper2)) {
            return true;
        }
        return false;
    }

    /**
     * 将单个Char转换为数字, 十进制
     */
    public static int digitValue(char digit) {
        // The digit from CharSupport returns -1 for non-digits, so any negative result means the
        // input is not a decimal digit. For example, '7' gives 7, and 'x' gives -1 and throws.
        int hit = digit(digit, /* radix= */10);
        if (hit >= 0) {
            return hit;
        } else {
            throw new IllegalArgumentException("Char " + digit + " is not a decimal digit");
        }
    }
}
