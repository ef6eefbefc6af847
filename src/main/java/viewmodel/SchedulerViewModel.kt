package viewmodel

import contract.ConfigProvider
import io.reactivex.Observable

abstract class SchedulerViewModel<T> : LiveDataViewModel<T>() {

    /**
     * Subclasses give their schedulers under either name, the property or scheduler(); each
     * reads the other unless overridden.
     */
    open val scheduler: ConfigProvider
        get() = scheduler()

    open fun scheduler(): ConfigProvider = scheduler

    /**
     * Results are observed on the remoteConfig scheduler; with a null onNext the handler publishes
     * each value to liveData instead.
     */
    fun subscribeTo(source: Observable<T>, onNext: ((T) -> Unit)?) {
        disposables.add(source.observeOn(scheduler.getRemoteConfig())
            .subscribe(onNext?.let { CashInItemClickHandler(callback = onNext, viewModel = this@SchedulerViewModel) } ?: CashInItemClickHandler(callback = null, viewModel = this@SchedulerViewModel)))
    }

    /**
     * Only the subscription side is moved onto the sessionStore scheduler; observation stays where
     * the caller sets it.
     */
    fun subscribeOnScheduler(sourceData: () -> Observable<T>): Observable<T> {
        return sourceData().subscribeOn(scheduler.getSessionStore())
    }

    /** Subscribes to the deferred [sourceData] on the session store scheduler, publishing each value. */
    fun subscribeTo(sourceData: () -> Observable<T>) = subscribeTo(subscribeOnScheduler(sourceData), null)
}
