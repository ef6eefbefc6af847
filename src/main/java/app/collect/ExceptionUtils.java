/*
 * Holds a shared terminal marker throwable and a helper that lets checked throwables leave lambdas
 * as unchecked ones. Errors are never wrapped, so they still propagate as themselves.
 */
package app.collect;

/**
 * Error helpers for the Rx error paths: the terminal marker ErrorHolder swaps in once it stops
 * accepting errors, and the wrapping of a caught throwable so it can be rethrown unchecked.
 */
public final class ExceptionUtils {
    /** Marker held by a terminated ErrorHolder; shared, so it keeps no stack trace. */
    public static final Terminated TERMINATED = new Terminated();

    /**
     * The private constructor keeps the class a static holder.
     */
    private ExceptionUtils() {
    }

    /**
     * An Error is thrown as is, a RuntimeException is returned as is, and any other throwable is
     * returned wrapped in a RuntimeException (callers write {@code throw wrapOrThrow(e)}).
     */
    public static RuntimeException wrapOrThrow(Throwable error) {
        // Errors are thrown here rather than returned, so the caller's own throw is never reached
        // for them.
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        // Other throwables are wrapped, e.g. an IOException comes back as a RuntimeException whose
        // cause is that IOException.
        return new RuntimeException(error);
    }

    public static final class Terminated extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        Terminated() {
            // The fixed message marks the holder as closed to further errors.
            super("No further exceptions");
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            // Skips capturing a stack, so the one shared instance is cheap and carries no trace
            // from where it was first built.
            return this;
        }
    }
}
