package viewmodel

import observables.Observable
import scheduling.ConfigProvider
import singles.Single

abstract class SchedulerViewModel<T> : LiveDataViewModel<T>() {

    abstract val scheduler: ConfigProvider

    /**
     * Results are observed on the remoteConfig scheduler; with a null onNext the handler publishes
     * each value to liveData instead.
     */
    fun Single<T>.subscribeTo(onNext: ((T) -> Unit)?) {
        disposables.add(observeOn(scheduler.remoteConfig)
            .subscribe(onNext?.let { CashInItemClickHandler(callback = onNext, viewModel = this@SchedulerViewModel) } ?: CashInItemClickHandler(callback = null, viewModel = this@SchedulerViewModel)))
    }

    /**
     * Only the subscription side is moved onto the sessionStore scheduler; observation stays where
     * the caller sets it.
     */
    fun subscribeOnScheduler(sourceData: () -> Observable<*>): Single<*> {
        return sourceData().subscribeOn(scheduler.sessionStore)
    }
}
