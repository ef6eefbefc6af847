// Stand-in for firebase-components' Deferred (com.google.firebase.inject.Deferred) under its compiled name, with
// member names the app's callbacks use; its handler is also a real Deferred.DeferredHandler.
package pd

import com.google.firebase.inject.Deferred

interface a_2<T> : Deferred<T> {
    /** Told with the provider once the deferred value becomes available. */
    fun interface a_3<T> : Deferred.DeferredHandler<T> {
        fun b(provider: b_2<T>)

        override fun handle(provider: com.google.firebase.inject.Provider<T>) = b(provider)
    }
}

/** The provider a deferred value arrives through. */
typealias b_2<T> = com.google.firebase.inject.Provider<T>
