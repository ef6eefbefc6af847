/*
 * Each subscription wraps the source, applies RxJava's flatMap with the mapper and hands the
 * observer to it. The inner sources therefore run with no concurrency limit and their items may
 * interleave.
 */
package observables

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function

/**
 * Maps every item of the source to an observable and emits the items of all of them as they come
 * (flatMap); the first error ends it.
 */
class FlatMappedObservable<T, R>(
    private val source: ObservableSource<T>,
    private val mapper: Function<in T, out ObservableSource<out R>>,
) : Observable<R>() {
    override fun subscribeActual(observer: Observer<in R>) {
        Observable.wrap(source).flatMap(mapper).subscribe(observer)
    }
}
