/*
 * Lets the sync step act as a Single source that finishes synchronously with Unit during
 * subscription, doing no work of its own.
 */
package prilanor;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import kotlin.Unit;

/** The sync step's source in ralrerio.ActionDispatcher (other types): reports the sync as done. */
public final class SyncPrilaNorAction {
    private SyncPrilaNorAction() {
    }

    /** Completes the single at once: the observer is subscribed and then told of success (no payload, Unit). */
    public static void emitSuccess(SingleObserver observer) {
        // onSubscribe must come first because Rx observers expect it before any onSuccess.
        observer.onSubscribe(Disposables.empty());
        observer.onSuccess(Unit.INSTANCE);
    }
}
