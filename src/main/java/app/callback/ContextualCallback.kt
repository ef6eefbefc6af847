/*
 * Bundles many unrelated single-method callbacks into one class. Each instance holds a target
 * object and an integer kind, and every callback method casts target to the type it expects and
 * acts on it. The methods with more than one branch (apply, onProgress, onItemClick) choose one by
 * kind, and the rest ignore kind. A mismatched kind and target therefore fails with a
 * ClassCastException only when the callback runs. The kind 0 branch of apply posts a
 * gzip-compressed body over HttpURLConnection and turns the outcome into an HttpResponse; the
 * other branches map RxJava values or forward UI events to fragments and activities.
 */
package app.callback

import transport.guard.SynchronizationGuard

import app.cashier.actions.q
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.chart.ActionCallback
import app.dashboard.chart.ReportFilterBottomSheetDialogFragment
import cashier.defaultamount.ui.DefaultAmountFragment as DefaultAmountDialogFragment
import cashier.defaultamount.ui.EditAmountLambda as DefaultAmountSubmitCallback
import app.defaultamount.ui.DefaultAmountAdapter
import app.payment.model.ZenbeVexCancel
import app.payment.model.PaymentResultInfo
import app.progress.ProgressCallback
import payment.qrdialog.QrShareFragment
import app.reportui.ShopFilterListener
import app.transaction.filter.TransactionHistoryFilterFragment
import app.ui.common.BaseViewHolder
import app.valueformat.ValueCallback
import cashout.CashOutFragment
import com.google.firebase.perf.config.RemoteConfigManager
import sollano.RaldeLioRepository
import id.dana.food.cashier.payment.datasource.network.model.response.ZenbeVexCancelResponse
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.google.android.datatransport.cct.CctTransportBackend
import com.google.android.datatransport.cct.internal.LogResponse
import transaction.history.TransactionFilter
import com.google.android.datatransport.runtime.logging.Logging
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback that dispatches to one of several behaviours depending on [kind],
 * operating on [target].
 */
class ContextualCallback(
    val target: Any,
    val kind: Int,
) : SynchronizationGuard.CriticalSection,
    com.google.android.gms.tasks.OnSuccessListener<Any?>,
    Consumer<Any?>,
    Function<Any?, Any?>,
    ValueCallback,
    ActionCallback,
    ProgressCallback,
    BaseViewHolder.DismissListener {

    @Throws(IOException::class)
    override fun apply(o: Any): Any? {
        // Dispatches on kind: 0 makes an HTTP upload, 4 switches on a Boolean, and any other value
        // maps a cancellation response, so o must match what the chosen branch casts it to.
        return when (kind) {
            0 -> {
                val backend = target as CctTransportBackend
                val request = o as CctTransportBackend.HttpRequest
                Logging.d("CctTransportBackend", "Making request to: %s", request.url)
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 seconds (HttpURLConnection takes
                // milliseconds), while the read timeout comes from the backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed, so 301, 302 and 307 reach the status check below and
                // go back to the caller with their Location.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.1"))
                // The body is gzip-compressed below, so this header must stay in step with that
                // encoding.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is sent only when the request carries one.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // The nested use blocks close the GZIP stream first, which finishes
                    // compression before the connection's output stream closes.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    // Catch order matters: ConnectException and UnknownHostException are
                    // IOExceptions, so they must come before the IOException clause to map to 500
                    // rather than 400.
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: id.b_2) {
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                }
                // Reading responseCode sends the request and waits for the server's status.
                val responseCode = connection.responseCode
                connection.getHeaderField("Content-Type")
                connection.getHeaderField("Content-Encoding")
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val location = connection.getHeaderField("Location")
                    return CctTransportBackend.HttpResponse(responseCode, URL(location), 0L)
                }
                // Any other non-200 code, for example 404, is returned with no redirect URL and a
                // zero wait.
                if (responseCode != 200) {
                    return CctTransportBackend.HttpResponse(responseCode, null, 0L)
                }
                connection.inputStream.use { inputStream ->
                    val stream =
                        if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                    stream.use {
                        // The parsed nextRequestWaitMillis becomes the third HttpResponse field,
                        // and the use blocks pass this response out as the branch result.
                        val nextRequestMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                        CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis)
                    }
                }
            }

            4 -> {
                val repository = target as RaldeLioRepository
                val enable = o as Boolean
                // When true, this subscribes to the repository source converted to an Observable;
                // when false, it emits a single false without touching the repository.
                if (enable) repository.source.getRaldeLio().toObservable() else Observable.just(false)
            }

            else -> {
                // In this branch target is the shop id, which is copied into the result.
                val shopId = target as String
                val response = o as ZenbeVexCancelResponse
                val resultInfo = response.resultInfo
                // Missing result info yields a default PaymentResultInfo; present info has each
                // null field replaced by an empty string, as do the response fields below.
                val paymentResultInfo =
                    if (resultInfo != null) {
                        PaymentResultInfo(
                            resultInfo.resultStatus ?: "",
                            resultInfo.resultCodeId ?: "",
                            resultInfo.resultCode ?: "",
                            resultInfo.resultMsg ?: "",
                        )
                    } else {
                        PaymentResultInfo()
                    }
                ZenbeVexCancel(
                    paymentResultInfo,
                    response.acquirementId ?: "",
                    response.merchantTransId ?: "",
                    response.cancelledTime ?: "",
                    shopId,
                )
            }
        }
    }

    /**
     * Ignores o and runs the stored zero-argument function; kind is not consulted.
     */
    override fun accept(o: Any?) {
        (target as Function0<*>).invoke()
    }

    override fun onProgress() {
        when (kind) {
            // Kind 6 checks the multiple-store feature before the cash-out presenter refreshes.
            6 -> {
                val presenter = (target as CashOutFragment).presenter()
                presenter.checkMultipleStoreFeature()
                presenter.refresh()
            }

            else -> {
                // Any other kind reloads the QR code from the fragment's stored data, passing null
                // as the second argument.
                val fragment = target as QrShareFragment
                fragment.presenter.loadQr(fragment.qrData, null)
            }
        }
    }

    /**
     * Opens the report filter sheet, seeded with the activity's current shop and date range;
     * ShopFilterListener wraps the activity to receive the choice.
     */
    override fun onAction() {
        val activity = target as ReportActivity
        ReportFilterBottomSheetDialogFragment.newInstance(
            activity.selectedShop,
            activity.startDate,
            activity.endDate,
            ShopFilterListener(activity),
        ).showDialog(activity.supportFragmentManager, "ReportFilterBottomSheetDialogFragment")
    }

    @Suppress("UNCHECKED_CAST")
    override fun getFormattedValue(value: Float): String {
        val shownXAxisDatas = target as List<String>
        // Maps a chart axis value to a label by truncating it to an index. With three labels, 2.7
        // gives index 2, while 3.0 or -0.5 fall outside the range and give an empty string.
        return if (value >= 0.0f && value < shownXAxisDatas.size) {
            shownXAxisDatas[value.toInt()]
        } else {
            ""
        }
    }

    /**
     * Passes each element from b.q() to c.a along with the value 1, then returns null because this
     * section produces no result.
     */
    override fun execute(): Any? {
        val initializer = target as q
        for (transportContext in initializer.b.q()) {
            initializer.c.a(transportContext, 1)
        }
        return null
    }

    override fun onItemClick(index: Int) {
        when (kind) {
            // Kind 9 opens an edit dialog for the clicked amount. A null item becomes an empty
            // string, and the submit callback receives the activity and the clicked index.
            9 -> {
                val activity = target as DefaultAmountActivity
                val adapter =
                    activity.findViewById<RecyclerView>(id.dana.kasir.R.id.rvDefaultAmount)?.adapter as DefaultAmountAdapter
                val amount = adapter.getItem(index) as String?
                DefaultAmountDialogFragment.newInstance(amount ?: "", DefaultAmountSubmitCallback(activity, index))
                    .showDialog(activity.supportFragmentManager, "DefaultAmountDialogFragment")
            }

            else -> {
                val fragment = target as TransactionHistoryFilterFragment
                val typeAdapter = fragment.typeAdapter
                // Other kinds select the clicked filter's type in the adapter; a null item is
                // ignored.
                val selectedFilter = typeAdapter.getItem(index) as TransactionFilter?
                if (selectedFilter != null) {
                    typeAdapter.selectType(selectedFilter.type)
                }
            }
        }
    }

    override fun onSuccess(o: Any?) {
        // Forwards the fetch result, cast to a nullable Boolean, to the manager's static handler.
        RemoteConfigManager.handleFetchSuccess(target as RemoteConfigManager, o as Boolean?)
    }
}
