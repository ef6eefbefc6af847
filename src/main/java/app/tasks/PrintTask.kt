package app.tasks

import android.os.Handler
import android.os.Looper
import app.payment.mapping.PrinterLocationTask
import dispatch.DispatchAction
import printer.PaxPrinter
import printer.PrintCallback

/**
 * A Runnable that does one of two jobs, chosen by kind. Kind 0 sends a print job to the adapter's
 * dispatcher, but only while the adapter is enabled. Any other kind starts the printer on whatever
 * thread runs this task, then posts the result to the main thread.
 */
class PrintTask(
    val kind: Int,
    val first: Any,
    val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val viewPagerAdapter = first as ViewPagerAdapter
                val job = second as PrintJob
                if (viewPagerAdapter.enabled) {
                    viewPagerAdapter.dispatcher.dispatch(DispatchAction(2, viewPagerAdapter, job))
                }
            }
            else -> {
                val paxPrinter = first as PaxPrinter
                val callback = second as PrintCallback
                // The result is null when the printer is absent, and that null is still posted.
                val result = paxPrinter.printer?.start()
                // Posting to the main looper means the callback runs on the UI thread, not on the
                // worker thread that started the print.
                Handler(Looper.getMainLooper()).post(
                    PrinterLocationTask(
                        result,
                        1,
                        callback,
                        paxPrinter
                    )
                )
            }
        }
    }
}
