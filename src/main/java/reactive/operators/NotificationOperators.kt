/*
 * Observable and Completable types that rebuild their work from standard RxJava operators on each
 * subscription.
 */
package reactive.operators

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function
import java.util.concurrent.Callable

/** Emits the string the callable returns (read on subscription), e.g. the notification registration token. */
class CallableSource(private val callable: Callable<*>) : Observable<String>() {
    override fun subscribeActual(observer: Observer<in String>) {
        // The callable runs again for each subscriber. A non-String result or an exception fails
        // the stream through onError, since fromCallable catches what the lambda throws.
        Observable.fromCallable { callable.call() as String }.subscribe(observer)
    }
}

/** For each item, subscribes to the stream [mapper] returns for it and emits what that stream emits (a flatMap). */
class ObservableTransform<T : Any, R : Any>(
    private val source: ObservableSource<T>,
    private val mapper: Function<in T, out ObservableSource<out R>>
) : Observable<R>() {
    override fun subscribeActual(observer: Observer<in R>) {
        // flatMap merges inner streams as they emit, so output order may differ from source order.
        // An error from any inner stream ends the whole stream.
        Observable.wrap(source).flatMap<R> { mapper.apply(it) }.subscribe(observer)
    }
}

/**
 * For each item, runs the completable [mapper] returns for it; completes when the source and every
 * one of them completed (a flatMapCompletable).
 */
class ObservableResult<T : Any>(
    private val source: ObservableSource<T>,
    private val mapper: Function<in T, *>
) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        // The mapper's result is cast to CompletableSource; an empty source completes at once.
        Observable.wrap(source).flatMapCompletable { mapper.apply(it) as CompletableSource }.subscribe(observer)
    }
}
