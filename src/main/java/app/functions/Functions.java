/*
 * Collects shared, stateless function objects: an identity transform, adapters that unpack an
 * Object array into the arguments of a two- or three-argument function, do-nothing callbacks, a
 * predicate that matches nothing, and consumers that pass errors to ErrorHooks. The constants are
 * built once when the class loads and are reused by every caller, which works because none of the
 * implementations keep state. The array adapters check only the array length, not the element
 * types.
 */
package app.functions;

import app.callback.TickListener;
import app.error2.WrappedException;
import plugins.ErrorHooks;
import util.function.BiFunction;
import util.function.Consumer;
import util.function.Holder;
import util.function.Placeholder;
import util.function.Task;
import util.function.Token;
import util.function.TriFunction;
import util.function.Transform;

public final class Functions {

    /**
     * Returns its argument unchanged; one instance serves all callers.
     */
    public static final Transform<Object, Object> IDENTITY_FUNCTION = new IdentityFunction();

    /**
     * Wraps a two-argument function so that callers holding their arguments as an Object array can
     * call it; see ArrayFunction2.apply for the length rule.
     */
    public static <T1, T2, R> Transform<Object[], R> asArrayFunction2(BiFunction<? super T1, ? super T2, ? extends R> function) {
        return new Functions.ArrayFunction2<T1, T2, R>(function);
    }

    /**
     * Casts the single shared EMPTY_CONSUMER to the requested type; this works for any T because
     * accept ignores its argument and nothing is ever read back as T.
     */
    public static <T> Consumer<T> emptyConsumer() {
        return (Consumer<T>)EMPTY_CONSUMER;
    }

    public static <T1, T2, T3, R> Transform<Object[], R> asArrayFunction3(TriFunction<T1, T2, T3, R> callback) {
        return new Functions.ArrayFunction3<T1, T2, T3, R>(callback);
    }

    public static final Runnable EMPTY_RUNNABLE = new EmptyRunnable();
    public static final Task EMPTY_ACTION = new EmptyAction();
    public static final Consumer<Object> EMPTY_CONSUMER = new EmptyConsumer();

    public static final Consumer<Throwable> ERROR_CONSUMER = new ErrorConsumer();
    /**
     * Wraps the throwable in a WrappedException before handing it to ErrorHooks.onError, so the
     * hook receives the wrapper rather than the original, unlike ERROR_CONSUMER.
     */
    public static final Consumer<Throwable> WRAPPING_ERROR_CONSUMER = new WrappingErrorConsumer();
    public static final Placeholder EMPTY_LONG_ACTION = new EmptyLongAction();
    /**
     * Both object holders ignore every onChanged value, so either fits where a Holder is required
     * but no reaction is wanted.
     */
    public final static Holder<Object> EMPTY_OBJECT_CONSUMER = new EmptyObjectCallback();
    public static final Holder<Object> EMPTY_OBJECT_CALLBACK = new EmptyObjectConsumer();
    /**
     * Answers false for every value, null included, so it matches nothing.
     */
    public static final Token<Object> EMPTY_PREDICATE = new EmptyPredicate();
    public static final Consumer<TickListener> DISABLE_TIMEOUT_CONSUMER = new DisableTimeoutConsumer();
    public static final class IdentityFunction implements Transform<Object, Object> {

        @Override
        public Object apply(Object value) {
            return value;
        }

        @Override
        public String toString() {
            return "IdentityFunction";
        }
    }

    public static final class ArrayFunction2<T1, T2, R> implements Transform<Object[], R> {

        public final BiFunction<? super T1, ? super T2, ? extends R> function;

        public ArrayFunction2(BiFunction<? super T1, ? super T2, ? extends R> function) {
            this.function = function;
        }

        @SuppressWarnings("unchecked")
        @Override
        public R apply(Object[] objects) {
            // A wrong length fails fast here: a three-element array, for example, gives "Array of
            // size 2 expected but got 3".
            if (objects.length != 2) {
                throw new IllegalArgumentException("Array of size 2 expected but got " + objects.length);
            }
            // Generic casts are erased, so no type check happens here; an element of the wrong
            // type surfaces as a ClassCastException later, when it is used as T1 or T2.
            T1 t1 = (T1)objects[0];
            T2 t2 = (T2)objects[1];
            return function.apply(t1, t2);
        }
    }

    public static final class ArrayFunction3<T1, T2, T3, R> implements Transform<Object[], R> {

        public final TriFunction<T1, T2, T3, R> function;

        public ArrayFunction3(TriFunction<T1, T2, T3, R> function) {
            this.function = function;
        }

        @SuppressWarnings("unchecked")
        @Override
        public R apply(Object[] objects) {
            // Same contract as ArrayFunction2 with three slots: elements 0, 1 and 2 become the
            // first, second and third arguments in that order.
            if (objects.length != 3) {
                throw new IllegalArgumentException("Array of size 3 expected but got " + objects.length);
            }
            T1 t1 = (T1)objects[0];
            T2 t2 = (T2)objects[1];
            T3 t3 = (T3)objects[2];
            return function.apply(t1, t2, t3);
        }
    }

    public static final class EmptyRunnable implements Runnable {
        @Override public void run() { }
        @Override
        public String toString() {
            return "EmptyRunnable";
        }
    }

    public static final class EmptyAction implements Task {
        @Override public void run() { }
        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    public static final class EmptyConsumer implements Consumer<Object> {
        @Override public void accept(Object v) { }
        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }

    public static final class ErrorConsumer implements Consumer<Throwable> {
        @Override public void accept(Throwable throwable) {
            ErrorHooks.onError(throwable);
        }
    }

    public static final class WrappingErrorConsumer implements Consumer<Throwable> {

        @Override
        public void accept(Throwable e) {
            ErrorHooks.onError(new WrappedException(e));
        }
    }

    public static final class EmptyLongAction implements Placeholder {

        @Override
        public void run(long time) {

        }
    }

    public static final class EmptyObjectConsumer implements Holder<Object> {

        @Override
        public void onChanged(Object object) {

        }
    }

    public static final class EmptyObjectCallback implements Holder<Object> {
        @Override
        public void onChanged(Object object) {

        }
    }

    public static final class EmptyPredicate implements Token<Object> {

        @Override
        public boolean test(Object value) {
            return false;
        }
    }

    // Removes any limit by passing the largest possible value.
    public static final class DisableTimeoutConsumer implements Consumer<TickListener> {

        @Override
        public void accept(TickListener value) {
            // Throws NullPointerException when value is null, since onTick is called on it
            // directly.
            value.onTick(Long.MAX_VALUE);
        }
    }
}
