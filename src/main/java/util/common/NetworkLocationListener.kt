/*
 * Listener for a single coarse network update. It acts only while the shared pending flag is true.
 * It cancels the posted timeout task, hands the location to the callback, and clears the flag, so
 * later fixes are ignored. The same flag is shared with the fallback task.
 */
package util.common

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.os.Handler
import app.payment.mapping.PrinterLocationTask
import kotlin.jvm.internal.Ref

internal class NetworkLocationListener(

    private val pending: Ref.BooleanRef,
    private val handler: Handler,
    private val timeoutTask: PrinterLocationTask,
    private val callback: (Location) -> Unit

) : LocationListener {

    override fun onLocationChanged(location: Location) {
        if (pending.element) {

            // Removing the timeout first keeps the fallback from also running after this fix.
            handler.removeCallbacks(timeoutTask)
            callback.invoke(location)
            pending.element = false

        }
    }

    /**
     * Provider state changes are ignored; only the first fix matters.
     */
    override fun onProviderDisabled(provider: String) {

        //no-op

    }

    override fun onProviderEnabled(provider: String) {

        //no-op

    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

        //no-op

    }
}
