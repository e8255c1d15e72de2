/*
 * Offers an argument check for positive ints and a shared pass-through function.
 */
package app.functions;

import util.function.Pairing;

public final class Preconditions {
    public static final Pairing<Object, Object> IDENTITY = new EmptyFunction();
    /**
     * Returns number unchanged when it is above zero; checkPositive(0, "size") throws "size > 0
     * required but it was 0".
     */
    public static int checkPositive(int number, String message) {
        if (number <= 0) {
            throw new IllegalArgumentException(message + " > 0 required but it was " + number);
        }
        return number;
    }

    public static final class EmptyFunction implements Pairing<Object, Object> {
        @Override
        public Object apply(Object param) {
            return param;
        }

    }

}
