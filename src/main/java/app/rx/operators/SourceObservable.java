/*
 * Adapts an ObservableSource into an Observable so operators can be chained on it, without adding
 * behavior.
 */
package app.rx.operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.Observer;

public final class SourceObservable<T> extends Observable<T> {
    public final ObservableSource<T> source;

    /**
     * Only an Observable is accepted here, though the field takes any ObservableSource.
     */
    public SourceObservable(Observable observable) {
        this.source = observable;
    }

    /** Each subscriber is handed to the source as is. */
    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
