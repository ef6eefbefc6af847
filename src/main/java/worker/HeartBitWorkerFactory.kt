/*
 * Creates HeartBitWorker instances for WorkManager through the ChildWorkerFactory interface. The
 * SendHeartBeat supplied once at construction is passed to every worker it creates.
 */
package worker

import android.content.Context
import androidx.work.WorkerParameters
import heartbeat.SendHeartBeat
import id.dana.food.cashierapp.heartbit.HeartBitWorker
import worker2.ChildWorkerFactory

class HeartBitWorkerFactory(
    private val sendHeartBeat: SendHeartBeat,
) : ChildWorkerFactory {

    override fun createWorker(
        appContext: Context,
        params: WorkerParameters,
    ): HeartBitWorker {
        // Each call builds a new worker with the given context and parameters but the same
        // SendHeartBeat instance.
        return HeartBitWorker(
            appContext = appContext,
            workerParams = params,
            sendHeartBeat = sendHeartBeat,
        )
    }
}
