/*
 * Collects Rx disposables for a ViewModel and clears them when it is cleared.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class DisposableViewModel : ViewModel() {
    val disposables = CompositeDisposable()

    public final override fun onCleared() {
        // releases the tracked disposables but leaves the container usable
        disposables.clear()
    }

    /**
     * Runs the creator immediately and keeps its Disposable until onCleared.
     */
    fun addDisposable(disposableCreator: () -> Disposable) {
        disposables.add(disposableCreator())
    }
}
