package app.rx.operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import reactive.ReactiveBase;

public final class SourceObservable<T> extends ReactiveBase<T> {
    public final ObservableSource<T> source;

    /**
     * Any Observable is accepted and stored as the source; nothing subscribes to it here.
     */
    public SourceObservable(Observable observable) {
        this.source = observable;
    }
}
