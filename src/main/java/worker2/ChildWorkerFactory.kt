/*
 * DelegatingWorkerFactory uses this contract to build a HeartBitWorker from a context and
 * WorkManager parameters.
 */
package worker2

import android.content.Context
import androidx.work.WorkerParameters
import id.dana.food.cashierapp.heartbit.HeartBitWorker

interface ChildWorkerFactory {
    fun createWorker(appContext: Context, params: WorkerParameters): HeartBitWorker
}
