/*
 * Routes many unrelated callbacks through one class, where the wrapped object and an integer tag
 * pick which body runs. onRefresh, onAction and onSuccess ignore the tag and cast the wrapped
 * object to one fixed type each, while accept and apply switch on the tag. accept either completes
 * a single emitter or pushes an order state into a detail view model; apply turns its input into a
 * report check, an intro lookup chain, a hashed device token, a stored token or a refreshed
 * session token. A tag that does not match the wrapped object's type makes the casts throw
 * ClassCastException.
 */
package app.helpers

import viewutil.findCachedViewById
import android.os.Build
import android.os.Handler
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cashier.actions.TaskRunner
import app.dashboard.chart.ActionCallback
import app.dashboard.chart.NoDateFilterDialog
import app.home.factory.AuthRepositoryImpl
import app.intro2.IntroRepositoryHolder
import app.location.PaymentRepositoryConsumer
import app.order.OrderListFragment
import app.reportui.BarChartFilterListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import sollano.RaldeLioRepository
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import heartbeat.SendHeartBeat
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import id.dana.food.cashierapp.ixmevio.InAppUpdateManager
import id.dana.kasir.R
import java.security.MessageDigest
import mappers.DefaultPaymentAmountMapper
import okhttp3.ResponseBody
import order.OrderState
import orderdetail.OrderDetailLambda
import orderdetail.OrderDetailViewModel
import io.reactivex.SingleEmitter
import io.reactivex.Observable
import io.reactivex.internal.operators.single.SingleMap
import sources.TaggedSource
import com.google.android.gms.tasks.OnSuccessListener

// Shared callback; `values` selects which body runs for the captured `valuesCustom`.
class TaggedDispatcher(obj: Any, i: Int) : Consumer<Any?>, Function<Any, Any?>, ActionCallback, OnSuccessListener<Any>,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read only by accept (0, or any other value) and apply (1 to 4, with every other value taking
     * the heartbeat branch).
     */
    @JvmField
    val values: Int = i

    /**
     * Each method casts this to the type it needs, so it must fit both the tag and the interface
     * the instance is handed out as.
     */
    @JvmField
    val valuesCustom: Any = obj

    override fun onRefresh() {
        val fragment = valuesCustom as OrderListFragment
        fragment.pagingInfo = null
        fragment.orders.clear()
        fragment.viewModel.fetchOrders(fragment.createQueryModel())
        // The view lookup may return null, in which case the spinner is left alone; when found it
        // is turned off right after fetchOrders returns.
        val swipeRefreshLayout = fragment.findCachedViewById(R.id.srlOrder) as SwipeRefreshLayout?
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun accept(o: Any?) {
        when (values) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val emitter = valuesCustom as SingleEmitter<Any>
                // The !! throws on a null value, so tag 0 needs non-null input.
                emitter.onSuccess(o!!)
            }
            else -> OrderDetailLambda.applyViewState(valuesCustom as OrderDetailViewModel, o as OrderState)
        }
    }

    override fun apply(o: Any): Any? {
        when (values) {
            1 -> {
                val repository = valuesCustom as RaldeLioRepository
                val enableReport = o as Boolean
                // A true flag yields the device check mapped by DefaultPaymentAmountMapper in mode
                // 2; false emits false at once without querying the device.
                return if (enableReport) {
                    val source = repository.deviceInfo.isIngenicoDevice()
                    val mapper = DefaultPaymentAmountMapper(2)
                    SingleMap(source, mapper).toObservable()
                } else {
                    Observable.just(false)
                }
            }
            2 -> {
                val introRepositoryHolder = valuesCustom as IntroRepositoryHolder
                val key = o as String
                // andThen chains a TaggedSource in mode 1, carrying the holder and key, after the
                // intro detail call.
                return introRepositoryHolder.introRepository.getIntroDetail(key)
                    .andThen(TaggedSource(1, introRepositoryHolder, key))
            }
            3 -> {
                valuesCustom as PaymentRepositoryConsumer
                val token = o as String
                // On API 24+ the serial is unavailable and "null" is appended instead.
                val value = StringBuilder().append(token)
                    .append(if (Build.VERSION.SDK_INT >= 24) null else Build.SERIAL).toString()
                // The token plus device suffix is hashed as UTF-8 bytes with SHA-256, and the
                // 32-byte digest becomes a 64-character lowercase hex string.
                val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
                var result = ""
                for (b in digest) {
                    // For a Byte, %02x prints negatives as unsigned, so -1 becomes "ff" and 10
                    // becomes "0a", keeping every byte two characters.
                    result += String.format("%02x", b)
                }
                return result
            }
            4 -> {
                val authRepository = valuesCustom as AuthRepositoryImpl
                o as ResponseBody
                // The response body is only cast, which throws on another type; the result is the
                // stored token.
                return authRepository.tokenStorage.getToken()
            }
            else -> {
                // Any tag outside 1 to 4 lands here and refreshes the session with the incoming
                // string.
                val sendHeartBeat = valuesCustom as SendHeartBeat
                val it = o as String
                return sendHeartBeat.sessionRepository.refreshToken(it)
            }
        }
    }

    override fun onAction() {
        val activity = valuesCustom as ReportActivity
        // The filter sheet opens with the activity's current transaction filter and a
        // BarChartFilterListener bound to the same activity.
        NoDateFilterDialog.NoDateFilterDialogFactory
            .newInstance(activity.transactionFilter, BarChartFilterListener(activity))
            .show(activity.supportFragmentManager, "ReportFilterNoDateBottomSheetDialogFragment")
    }

    override fun onSuccess(o: Any) {
        val manager = valuesCustom as InAppUpdateManager
        val appUpdateInfo = o as AppUpdateInfo
        // A status of 11 is checked first and posts TaskRunner in mode 2 to the current thread's
        // looper; only otherwise can the update flow start, and a null appUpdateManager skips it.
        if (appUpdateInfo.installStatus() == 11) {
            Handler().post(TaskRunner(manager, 2))
        } else if (manager.flexibleUpdate &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1)) &&
            appUpdateInfo.updateAvailability() == 3
        ) {
            // The flexible flow starts only when enabled and all three update checks above pass.
            // Request code 1 is the one InAppUpdateManager.handleActivityResult answers.
            manager.appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, 1, manager.activity, 1)
        }
    }
}
