/*
 * RxJava operator that turns an upstream error into one last item: the fallback function maps the
 * Throwable to a value, which is emitted before completing. Items and completion pass through
 * unchanged, and each subscriber is wrapped in an OnErrorReturnObserver that also serves as its
 * Disposable. With a fallback e -> 0 and a source emitting 1, 2 and then failing, downstream sees
 * 1, 2, 0 and onComplete.
 */
package app.rx.operators;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;

import app.support.StyleableAttrs;

public final class ObservableOnErrorReturn<T> extends UpstreamOperator<T, T> {
    public final Function<? super Throwable, ? extends T> fallback;

    /**
     * dispose and isDisposed delegate to upstream, so they need onSubscribe to have run first.
     */
    public static final class OnErrorReturnObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final Function<? super Throwable, ? extends T> fallback;
        public Disposable upstream;

        public OnErrorReturnObserver(Observer<? super T> observer, Function<? super Throwable, ? extends T> function) {
            this.downstream = observer;
            this.fallback = function;
        }

        @Override // io.reactivex.disposables.Disposable
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override // io.reactivex.disposables.Disposable
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override // io.reactivex.Observer
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override // io.reactivex.Observer
        public final void onError(Throwable th) {
            Object apply;
            try {
                apply = this.fallback.apply(th);
            } catch (Throwable th2) {
                // StyleableAttrs.throwIfFatal gets the fallback's own exception first; anything it
                // throws leaves onError without reaching downstream.
                StyleableAttrs.throwIfFatal(th2);
                // Both the original error and the fallback's failure are reported together, so
                // neither is lost.
                this.downstream.onError(new CompositeException(th, th2));
                return;
            }
            // A null fallback result is not emitted; it becomes a NullPointerException whose cause
            // is the original error.
            if (apply == null) {
                NullPointerException nullPointerException = new NullPointerException("The supplied value is null");
                nullPointerException.initCause(th);
                this.downstream.onError(nullPointerException);
                return;
            }
            this.downstream.onNext((T) apply);
            this.downstream.onComplete();
        }

        @Override // io.reactivex.Observer
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override // io.reactivex.Observer
        public final void onSubscribe(Disposable disposable) {
            // DisposableHelper.validate accepts only the first non-null Disposable; a second one
            // is disposed and reported, so downstream gets onSubscribe once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }

    public ObservableOnErrorReturn(ObservableSource<T> observableSource, Function<? super Throwable, ? extends T> function) {
        super(observableSource);
        this.fallback = function;
    }

    @Override // io.reactivex.Observable
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new OnErrorReturnObserver<>(observer, this.fallback));
    }
}
