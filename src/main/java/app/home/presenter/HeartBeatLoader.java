/*
 * Static helper that finishes a heartbeat SingleObserver synchronously on the calling thread, with
 * no network call, so that step always succeeds.
 */
package app.home.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import kotlin.Unit;

/** The heartbeat step's source in ralrerio.ActionDispatcher (type 1): reports the heartbeat as sent. */
public final class HeartBeatLoader {
    private HeartBeatLoader() {
    }

    /** Completes the single at once: the observer is subscribed and then told of success (no payload, Unit). */
    public static void emitHeartBeatSuccess(SingleObserver observer) {
        // Under the Rx observer contract onSubscribe must come before onSuccess; the empty
        // disposable has nothing to cancel.
        observer.onSubscribe(Disposables.empty());
        observer.onSuccess(Unit.INSTANCE);
    }
}
