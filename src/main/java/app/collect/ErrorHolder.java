/*
 * Collects errors in an atomic reference until termination. Each added throwable is merged with
 * the held one into a CompositeException. terminate() swaps in the shared
 * ExceptionUtils.TERMINATED marker, and after that addThrowable refuses every further error.
 */
package app.collect;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorHolder extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;

    public ErrorHolder() {
    }

    /**
     * Returns false only after termination; otherwise the held error and th go together into a new
     * CompositeException.
     */
    public boolean addThrowable(Throwable th) {
        ExceptionUtils.Terminated terminated;
        boolean added;
        do {
            Throwable th2 = get();
            terminated = ExceptionUtils.TERMINATED;
            added = false;
            if (th2 == terminated) {
                return false;
            }
            Throwable update = th2 == null ? th : new CompositeException(th2, th);
            // The inner loop retries the CAS only while the value is still th2. If another thread
            // changed it, the outer loop rereads the value and rebuilds update from the new one.
            do {
                if (compareAndSet(th2, update)) {
                    added = true;
                    break;
                }
            } while (get() == th2);
        } while (!added);
        return true;
    }

    public boolean isTerminated() {
        return get() == ExceptionUtils.TERMINATED;
    }

    public Throwable terminate() {
        ExceptionUtils.Terminated terminated = ExceptionUtils.TERMINATED;
        Throwable th = get();
        ExceptionUtils.Terminated terminated2 = ExceptionUtils.TERMINATED;
        // The first call returns the error held until then, or null if there was none. Later calls
        // find TERMINATED already set and return the marker itself.
        return th != terminated2 ? getAndSet(terminated2) : th;
    }
}
