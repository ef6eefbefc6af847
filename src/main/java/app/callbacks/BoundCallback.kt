/*
 * Adapts one object to several listener and Rx interfaces, with a target object and an integer
 * kind fixed at construction. Each interface method casts target to the type it needs. accept and
 * apply choose their branch from kind, so a caller must pair each kind with the matching target
 * and input types, or a ClassCastException follows. onRefresh, onAction and onItemClick ignore
 * kind and depend only on the target's type.
 */
package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.location.Location

import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import util.common.AppInfo
import app.ui.common.BaseViewHolder
import app.config3.DeviceIdHelper
import transactionhistory.HomeTabController
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import id.dana.food.cashierapp.heartbit.HeartBitWorker
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderModelType
import app.order.ui.OrderDetailFragment
import app.order.OrderListFragment
import app.reportui.LineChartFilterListener
import app.dashboard.chart.ActionCallback
import app.dashboard.chart.NoDateFilterDialog.NoDateFilterDialogFactory as ReportFilterNoDateBottomSheetDialogFragment
import session.SessionData
import sessions.SessionDataMerger

import java.util.concurrent.TimeUnit

/**
 * The unchecked-cast suppression covers the SingleEmitter cast in accept, whose type argument
 * cannot be checked at run time.
 */
@Suppress("UNCHECKED_CAST")
class BoundCallback(
    val target: Any?,
    val kind: Int,
) :
    b9.b0_2.a_2<Any?, Any?>,
    io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Function<Any?, Any?>,
    ActionCallback,
    SwipeRefreshLayout.OnRefreshListener,
    BaseViewHolder.DismissListener {

    /**
     * Reloads the tab controller first, then notifies its optional listener; a null listener just
     * skips the second step.
     */
    override fun onRefresh() {
        val controller = target as HomeTabController
        controller.reload()
        controller.listener?.onRefresh()
    }

    override fun accept(o: Any?) {
        when (kind) {
            // Kind 1 passes the received Throwable to the target emitter as an error, so that
            // Single fails with it. Every other kind treats the input as a location update.
            1 -> {
                (target as io.reactivex.SingleEmitter<Any?>).onError(o as Throwable)
            }
            else -> {
                val activity = target as HomePageActivity
                val location = o as Location
                // Reports the location to the presenter, with the app version name and the device
                // id, before any background work is scheduled.
                activity.presenter.updateLocation(
                    location,
                    AppInfo.getVersionName(activity.baseContext),
                    DeviceIdHelper.getDeviceId(activity),
                )

                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                // The coordinates reach the worker as strings under these two keys, so the worker
                // has to read them back by the same names and parse them.
                val data = Data.Builder()
                    .putString("heart-bit-worker-latitude", location.latitude.toString())
                    .putString("heart-bit-worker-longitude", location.longitude.toString())
                    .build()
                // Runs HeartBitWorker once an hour, and only while the device has a network
                // connection.
                val heartBitWorker = PeriodicWorkRequest.Builder(HeartBitWorker::class.java, 1L, TimeUnit.HOURS)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .build()
                // With KEEP, work already queued under heart-bit-worker-key stays as it is. A
                // later location therefore does not replace the coordinates the existing worker
                // was given; only the first enqueue sets them.
                WorkManager.getInstance(activity).enqueueUniquePeriodicWork(
                    "heart-bit-worker-key",
                    ExistingPeriodicWorkPolicy.KEEP,
                    heartBitWorker,
                )
                // Disposal comes after the report and the enqueue, so an exception in either of
                // those steps leaves the disposable undisposed.
                activity.locationServiceDisposable.dispose()
            }
        }
    }

    /**
     * Branches on kind. Any kind other than 0 and 2 merges the target and the input as SessionData
     * through SessionDataMerger and returns the merged result.
     */
    override fun apply(o: Any): Any? =
        when (kind) {
            0 -> {
                // Kind 0 receives an open database. It deletes every row of log_event_dropped,
                // then sets last_metrics_upload_ms in global_log_event_state to the value of
                // store.b.a(), and the branch always yields null.
                val store = target as b9.b0_2
                val database = o as SQLiteDatabase
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a(),
                ).execute()
                null
            }
            2 -> {
                val tempToken = target as String
                val refreshToken = o as String
                // Kind 2 fails when the incoming refresh token equals the temporary token held as
                // target. If both are "abc", a bare Throwable is thrown, which an Rx chain
                // delivers as an error; any difference returns Unit.
                if (refreshToken == tempToken) {
                    throw Throwable()
                }
                Unit
            }
            else -> SessionDataMerger.merge(target as SessionData, o as SessionData)
        }

    /**
     * Opens the date-less filter bottom sheet, preset with the activity's current filter and given
     * a LineChartFilterListener built around the same activity.
     */
    override fun onAction() {
        val reportActivity = target as ReportActivity
        ReportFilterNoDateBottomSheetDialogFragment.newInstance(
            reportActivity.selectedFilter,
            LineChartFilterListener(reportActivity),
        ).show(
            reportActivity.supportFragmentManager,
            "ReportFilterNoDateBottomSheetDialogFragment",
        )
    }

    override fun onItemClick(p0: Int) {
        val orderListFragment = target as OrderListFragment
        // getItem may give null for the position. Null items and SECTION rows open nothing, so
        // only real orders get a detail dialog.
        val orderModel = orderListFragment.orderAdapter.getItem(p0) as OrderModel?
        if (orderModel != null && orderModel.type != OrderModelType.SECTION) {
            val dialog: DialogFragment = OrderDetailFragment(
                p0,
                orderListFragment.orderAdapter,
                orderModel,
                orderListFragment.orderStatusListener,
            )
            // If the fragment has no host activity, the dialog is built but never shown.
            val fragmentManager = orderListFragment.hostActivity?.supportFragmentManager
            if (fragmentManager != null) {
                dialog.show(fragmentManager, "")
            }
        }
    }
}
