/*
 * Base for operators that hold their upstream source; subclasses subscribe to it in
 * subscribeActual.
 */
package app.rx.operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class UpstreamOperator<T, U> extends Observable<U> {
    public final ObservableSource<T> source;

    public UpstreamOperator(ObservableSource<T> observableSource) {
        this.source = observableSource;
    }
}
