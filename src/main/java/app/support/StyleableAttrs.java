/*
 * Static null checks that return their argument, so a call can wrap an expression in place. They
 * differ only in the exception thrown and its message; checkRequirement throws
 * IllegalStateException instead, and throwIfFatal hands the error to RxJava.
 */
package app.support;

import io.reactivex.exceptions.Exceptions;

/**
 * The graph's own checks: every provider result and every required module must be non-null. It
 * is also the module object the component builder creates when none is given.
 */
public final class StyleableAttrs {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }

    public static <T> T checkNotNullFromComponent(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return reference;
    }

    public static <T> T checkNotNullProvided(T reference) {
        return checkNotNullFromProvides(reference);
    }

    public static <T> T trackInstance(T reference) {
        return checkNotNullFromProvides(reference);
    }

    public static <T> T requireNonNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * Returns nothing. The message uses the type's canonical name, so Foo.class gives "com.x.Foo
     * must be set".
     */
    public static <T> void checkRequirement(Class<T> type, T requirement) {
        if (requirement == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /**
     * Rethrows errors RxJava deems fatal, such as VirtualMachineError, and returns normally for
     * all others.
     */
    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
