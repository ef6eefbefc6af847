/*
 * Lets the save step act as a Single source that finishes synchronously with Unit during
 * subscription, doing no work of its own.
 */
package ralrerio;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import kotlin.Unit;

/** The save step's source in ralrerio.ActionDispatcher (type 0): reports the save as done. */
public final class SaveRalreRioAction {
    private SaveRalreRioAction() {
    }

    /** Completes the single at once: the observer is subscribed and then told of success (no payload, Unit). */
    public static void notifySaveSuccess(SingleObserver observer) {
        observer.onSubscribe(Disposables.empty());
        observer.onSuccess(Unit.INSTANCE);
    }
}
