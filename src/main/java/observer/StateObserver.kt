/*
 * The screen reads state while the stream side calls Handler.handle. postValue hands the value
 * over to the main thread, so when several posts arrive before it runs, only the last is
 * delivered.
 */
package observer

import androidx.lifecycle.MutableLiveData

/**
 * Holds the latest state a stream emitted, for its screen to observe; [Handler] is what the
 * stream's consumer calls with each state.
 */
class StateObserver<T>(val state: MutableLiveData<T> = MutableLiveData()) {

    object Handler {
        /** Posts the state, so a stream on a background thread may emit it. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handle(observer: StateObserver<*>, state: Any?) {
            (observer as StateObserver<Any?>).state.postValue(state)
        }
    }
}
