package transactionhistory

import androidx.lifecycle.LiveData
import viewmodel.LiveDataViewModel

/** The presenter's published states, as the history tab observes them. */
internal val <T> LiveDataViewModel<T>.viewState: LiveData<T>
    get() = liveData
