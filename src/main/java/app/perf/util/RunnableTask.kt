/*
 * Runnable whose three Any constructor values are cast inside run according to process, so a
 * mismatched value throws ClassCastException only when the task runs. Branch 0 creates an object
 * with g_2.A() and calls l() on it. It then calls g_2.v with that object's b and traceConfig, and
 * passes the object with the ApplicationProcessState to TransportManager.d. Any other process
 * updates a ZenbeVexScannerActivity and reports the result string through its view model, unless
 * cancellation was requested.
 */
package app.perf.util

import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.transport.TransportManager
import id.dana.food.cashierapp.zenbevex.enum_.ZenbeVexState
import id.dana.food.cashierapp.zenbevex.presentation.ZenbeVexScannerActivity
import payment.cpm.state.ZenbeVexResult as ZenbeVexViewState

// Runs one of two tasks chosen by [process]: 0 records a trace metric, anything else starts the payment status check
class RunnableTask(private val value: Any,
                   private  val process: Int,
                   private val traceConfig : Any,
                   private  val application : Any) : Runnable{
    override fun run() {
        when(process){
            0 -> {
                val _iTraceMetricMutableList = value as TransportManager
                val _traceHelper = traceConfig as com.google.firebase.perf.v1.f_2
                val _cacheNetworkTracesHelper = application as ApplicationProcessState
                // A new object is created on each run, so repeated runs never share one.
                val tracesRecorder = com.google.firebase.perf.v1.g_2.A()
                tracesRecorder.l()
                com.google.firebase.perf.v1.g_2.v(tracesRecorder.b, _traceHelper)
                _iTraceMetricMutableList.d(tracesRecorder, _cacheNetworkTracesHelper)
            }else -> {
                val appContext = value as ZenbeVexScannerActivity
                val result = traceConfig as String
                val state = application as ZenbeVexViewState
                val initData = ZenbeVexScannerActivity.DEFAULT_VALUE
                // When cancelRequested is set, this branch does nothing: the state stays unchanged
                // and no error is shown.
                if (!appContext.cancelRequested) {
                    // The state is set to GET_STATUS_PROCESS before showError is called.
                    appContext.state = ZenbeVexState.GET_STATUS_PROCESS
                    // The state must be SuccessTransactionCpm here, or the cast throws.
                    appContext.viewModel.showError(result, (state as ZenbeVexViewState.SuccessTransactionCpm).zenbeVex.shopId)
                }
            }
        }

    }

}
