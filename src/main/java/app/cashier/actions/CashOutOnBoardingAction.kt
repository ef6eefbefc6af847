/*
 * Serves as one of three callbacks, chosen by the types of its two values. It can be a critical
 * section that loads stored events for a transport context, an Rx action that resets cash-out
 * onboarding for a user, or a Remote Config fetch continuation that records the outcome. Each
 * method casts o2o1 and o2o0 to its own types, so an instance works only for the callback its
 * values match.
 */
package app.cashier.actions

import java.util.Date
import app.cashout.intro.CashOutIntroRepositoryImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import io.reactivex.functions.Action
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import transport.TransportContext
import transport.Uploader
import transport.guard.SynchronizationGuard

class CashOutOnBoardingAction(
    val o2o1: Any,
    val o2o0: Any
) : SynchronizationGuard.CriticalSection, Continuation<Any?, Any?>, Action {

    override fun execute(): Any {
        val receiver = o2o1 as Uploader
        val transportContext = o2o0 as TransportContext
        return receiver.store.loadEvents(transportContext)
    }

    override fun run() {
        val receiver = o2o1 as CashOutIntroRepositoryImpl
        val userId = o2o0 as String
        receiver.cashOutOnBoardingStorage.resetCashOutOnboarding(userId)
    }

    /**
     * Records status -1 and the fetch time on success, 2 for a throttled failure and 1 for any
     * other failure. A failed task without an exception writes nothing. Each edit holds
     * frcInfoLock and is saved with apply, and the task itself is returned unchanged to the next
     * step.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = o2o1 as ConfigFetchHandler
        val fetchTime = o2o0 as Date
        val durations = ConfigFetchHandler.BACKOFF_DURATIONS_IN_MINUTES

        if (task.isSuccessful) {
            val metadataClient = fetchHandler.frcMetadata
            synchronized(metadataClient.frcInfoLock) {
                metadataClient.frcMetadata.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time)
                    .apply()
            }
        } else {
            val exception = task.exception
            if (exception != null) {
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    val metadataClient = fetchHandler.frcMetadata
                    synchronized(metadataClient.frcInfoLock) {
                        metadataClient.frcMetadata.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadataClient = fetchHandler.frcMetadata
                    synchronized(metadataClient.frcInfoLock) {
                        metadataClient.frcMetadata.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }
}
