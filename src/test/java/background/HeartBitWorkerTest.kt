package background

import android.os.Build
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.workers.DiagnosticsWorker
import id.dana.food.cashierapp.heartbit.HeartBitWorker
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import server.AppServer
import java.util.concurrent.TimeUnit

/**
 * The hourly heartbeat as the home page schedules it: WorkManager, set up on demand from the
 * Application's configuration (the graph's worker factory), runs HeartBitWorker, which reports the
 * signed-in cashier's shop and the location to the stand-in back end's TMS path.
 */
@RunWith(RobolectricTestRunner::class)
class HeartBitWorkerTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { AppServer.start() }
        @AfterClass @JvmStatic fun down() = AppServer.stop()
    }

    private val sdk = Build.VERSION.SDK_INT

    @After
    fun restore() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * WorkManager as this Application sets it up from its configuration (the graph's worker factory);
     * the process-wide instance an earlier test's Application made is set aside, as WorkManager's test helper does.
     */
    private fun appsWorkManager(): WorkManager {
        val app = AppServer.app()
        val configuration = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
        return WorkManager.getInstance(app)
    }

    @Test
    fun scheduledWorkerSendsTheHeartbeatOfTheCashiersShop() {
        val app = AppServer.app()
        appsWorkManager()
        AppServer.signIn()
        // the cashier's current shop, as the home page's shop picker keeps it
        app.getComponent().shopRepositoryProvider.get().searchShops("EXT-SHOP-1").blockingAwait()
        // The heartbeat carries the device serial, which the app reads only below Android N (a terminal on 6.0).
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 23)
        val data = Data.Builder()
            .putString("heart-bit-worker-latitude", "-6.2")
            .putString("heart-bit-worker-longitude", "106.8")
            .build()
        val request = PeriodicWorkRequest.Builder(HeartBitWorker::class.java, 1L, TimeUnit.HOURS)
            .setInputData(data)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(app)
            .enqueueUniquePeriodicWork("heart-bit-worker-key", ExistingPeriodicWorkPolicy.KEEP, request).result.get()

        // The system's job scheduler starts the scheduled work (Robolectric runs no jobs by itself).
        (WorkManager.getInstance(app) as WorkManagerImpl).startWork(request.id.toString())
        AppServer.await { AppServer.server.heartbeat(Build.SERIAL) != null }
        val beat = AppServer.server.heartbeat(Build.SERIAL)
        assertEquals("216630000000000000011", beat.get("shopId").asString)
        assertEquals("-6.2:106.8", beat.get("locationCode").asString)
        assertEquals("1.0.0", beat.get("version").asString)
    }

    @Test
    fun workManagersOwnWorkerRunsBesideTheAppsWorkerFactory() {
        val workManager = appsWorkManager()
        // the worker WorkManager's diagnostics request enqueues, which the app's factory does not build
        val request = OneTimeWorkRequest.from(DiagnosticsWorker::class.java)
        workManager.enqueue(request).result.get()
        (workManager as WorkManagerImpl).startWork(request.id.toString())
        AppServer.await { workManager.getWorkInfoById(request.id).get().state == WorkInfo.State.SUCCEEDED }
    }
}
