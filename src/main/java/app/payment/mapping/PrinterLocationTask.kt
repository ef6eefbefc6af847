/*
 * Runs one of three jobs chosen by mode, casting its three untyped fields to what that job needs.
 * Mode 1 reports a print job's outcome: a null or nonzero code sends the printer's status text to
 * the callback, zero signals completion, and either way the printer is reinitialised. The
 * remaining modes other than 0 deliver a location once, guarded by a shared boolean flag.
 */
package app.payment.mapping

import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.pax.dal.exceptions.PrinterDevException
import database.Closeable
import kotlin.jvm.internal.Ref
import printer.PaxPrinter
import printer.PrintCallback

class PrinterLocationTask(
    val target: Any?,
    val mode: Int,
    val source: Any?,
    val careType: Any?,
): Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val service = target as androidx.room.b_2
                val observable = source as Closeable
                val emitter = careType as Task<*>

                service.javaClass
                observable.close()
                emitter.javaClass
                throw NullPointerException()
            }
            1 -> {
                // Stays empty if reading the status throws, so the callback then gets an empty
                // message.
                var status: String =""
                val what = target as Int?
                val printCallback = source as PrintCallback?
                val paxPrinter = careType as PaxPrinter
                if (what == null || what != 0) {
                    printCallback?.let {
                        try {
                            // Maps the status code to text; for example, 2 gives "Out of paper ",
                            // and any unlisted code gives an empty string.
                            status = when(paxPrinter.printer!!.status){
                                0 -> "Success "
                                1 -> "Printer is busy "
                                2 -> "Out of paper "
                                3 -> "The format of print data packet error "
                                4 -> "Printer malfunctions "
                                8 -> "Printer over heats "
                                9 -> "Printer voltage is too low"
                                0xF0 -> "Printing is unfinished "
                                0xFC -> " The printer has not installed font library "
                                0xFE -> "Data package is too long "
                                else -> ""
                            }
                        } catch (e: PrinterDevException) {
                            e.printStackTrace()
                        }
                        it.onMessage(status)
                    }
                    // Reinitialises the printer after reporting, whether or not a callback was
                    // given.
                    paxPrinter.printer?.init()
                } else {
                    printCallback?.onFinish()
                    paxPrinter.printer?.init()
                }
            }
            else -> {
                val firstTime = target as Ref.BooleanRef
                val locationManager = source as LocationManager
                val callback = careType as (Location) -> Unit
                // The flag is cleared before the lookup, so the callback fires at most once even
                // if this runs repeatedly.
                if (firstTime.element) {
                    firstTime.element = false
                    val lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                    // With no last known passive location, an empty-provider Location is passed,
                    // so the callback is never handed null.
                    callback(lastKnownLocation ?: Location(""))
                }
            }
        }

    }
}
