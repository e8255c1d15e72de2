/*
 * Builds the exception for an attempt to complete an already finished task. The message says
 * whether the task failed, succeeded (with the result's string form) or was canceled, and the
 * task's exception, if any, becomes the cause.
 */
package app.tasks;

public final class DuplicateTaskCompletionException extends IllegalStateException {
    public DuplicateTaskCompletionException(String str, Throwable th) {
        super(str, th);
    }

    public static IllegalStateException createDuplicateError(Task<?> task) {
        // A pending task yields a plain IllegalStateException, which is returned rather than
        // thrown.
        if (!task.isComplete()) {
            return new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
        }
        String str = "unknown issue";
        Exception exception = task.getException();
        if (exception != null) {
            str = "failure";
        } else if (task.isSuccessful()) {
            String str2 = "result ";
            String valueOf = String.valueOf(task.getResult());
            // Example: a result of 42 gives "result 42", and a null result gives "result null".
            str = valueOf.length() != 0 ? str2.concat(valueOf) : new String(str2);
        } else if (task.isCanceled()) {
            str = "cancellation";
        }
        // The extra 20 covers the 15-character prefix.
        StringBuilder sb = new StringBuilder(str.length() + 20);
        sb.append("Complete with: ");
        sb.append(str);
        return new DuplicateTaskCompletionException(sb.toString(), exception);
    }
}
