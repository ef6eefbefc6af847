/*
 * Each subscription runs RxJava's flat-map-completable operator over the source. The false flag
 * means errors are not delayed, so the first failure disposes the rest and is reported at once.
 * The completables run concurrently, and an empty source completes as soon as it ends.
 */
package operators

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable

/**
 * Maps every item of the source to a completable and completes once the source and all those
 * completables have completed; the first error ends it.
 */
class ConsumerObservable<T>(
    private val source: ObservableSource<T>,
    private val mapper: Function<in T, out CompletableSource>,
) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        ObservableFlatMapCompletableCompletable(source, mapper, false).subscribe(observer)
    }
}
