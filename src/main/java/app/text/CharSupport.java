/*
 * Static character helpers. digit passes through to Character.digit, which returns -1 when the
 * char is not a digit in the given radix. checkRadix returns a radix in the Character range 2 to
 * 36 unchanged and otherwise throws, printing the range as a Kotlin IntRange, shown as "2..36".
 */
package app.text;

import kotlin.ranges.IntRange;

public class CharSupport {


    public static final int digit(char digit, int radix) {
        return Character.digit((int) digit, radix);
    }

    /**
     * A radix of 1 or 37 fails. The checked value is returned so the call can wrap an argument
     * inline.
     */
    public static final int checkRadix(int radix) {
        if (!(Character.MIN_RADIX <= radix && radix <= Character.MAX_RADIX)) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(Character.MIN_RADIX, Character.MAX_RADIX));
        }
        return radix;
    }

    public static final boolean isSpace(char ch) {
        // 除了通常的空格和Tab，还有一些特殊编码的空格，比如'\u00A0'，仅用Character.isWhitespace不能判定其为空格
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

}
