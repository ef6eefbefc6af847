/*
 * Pairs a ViewModel with a MutableLiveData to publish values and Rx disposables to release.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable

abstract class LiveDataViewModel<T> : ViewModel() {
    val disposables = CompositeDisposable()
    val liveData = MutableLiveData<T>()

    public final override fun onCleared() {
        // Unlike clear, dispose also disposes anything added to the container afterwards.
        disposables.dispose()
    }

    fun publish(data: T) {
        // LiveData's setValue must run on the main thread.
        liveData.setValue(data)
    }
}
