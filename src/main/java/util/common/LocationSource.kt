/*
 * Provides the device location to an RxJava Observable on subscription. subscribe checks
 * fine-location permission, then either emits an error or launches fetchLocation on the main
 * dispatcher. fetchLocation asks the network provider, or else GPS, for one update and posts a
 * five-second fallback task. With neither provider enabled, it emits the passive provider's last
 * known location at once. The listeners and the fallback task share one BooleanRef flag and one
 * callback that forwards to emitter.onNext.
 */
package util.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import androidx.core.content.ContextCompat
import id.dana.food.cashierapp.homepage.HomePageActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.payment.mapping.PrinterLocationTask
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class LocationSource(
    context: HomePageActivity
) : ObservableOnSubscribe<Location> {

    private val context: Context = context

    override fun subscribe(emitter: ObservableEmitter<Location>) {
        val ctx = context

        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // fetchLocation creates a Handler bound to the current thread's looper, so it has to
            // run on the main thread; Dispatchers.Main puts it there.
            GlobalScope.launch(Dispatchers.Main) {
                val contextObj = ctx
                val emitterVal = emitter

                fetchLocation(contextObj, emitterVal)

            }
        } else {
            // Without permission, no location request is made and the subscriber receives a
            // SecurityException.
            emitter.onError(SecurityException("Location permission is not granted"))
        }
    }

    private fun fetchLocation(context: Context, emitter: ObservableEmitter<Location>) {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Runs the five-second fallback on the main looper; the listeners remove the task from
        // this same handler.
        val handler = Handler()
        val gotLocation = Ref.BooleanRef()
        // true means no location has been delivered yet; whichever path delivers first sets it to
        // false.
        gotLocation.element = true

        // Every location delivered by a listener, the fallback task, or the else branch goes to
        // onNext.
        val callback: (Location) -> Unit = { location ->

            emitter.onNext(location)
        }

        // runs when no listener delivered a location in time
        val fetchLastLocationTask = PrinterLocationTask(
            gotLocation,
            2,
            locationManager,
            callback
        )

        when {
            // Network is checked first, so with both providers enabled only a coarse fix is
            // requested.
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> {
                // get coarse location by network
                val criteria = Criteria()
                    .apply {
                        accuracy = Criteria.ACCURACY_COARSE
                    }
                // A null looper makes the listener callbacks run on the calling thread, here the
                // main thread.
                locationManager.requestSingleUpdate(
                    criteria,
                    NetworkLocationListener(
                        gotLocation,
                        handler,
                        fetchLastLocationTask,
                        callback
                    ),
                    null
                )
                // delay for 5 sec if we do not get any location
                handler.postDelayed(fetchLastLocationTask, 5000)

            }
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> {
                // get exact location by gps
                val criteria = Criteria()
                    .apply {
                        accuracy = Criteria.ACCURACY_FINE
                    }
                locationManager.requestSingleUpdate(
                    criteria,
                    GpsLocationListener(
                        gotLocation,
                        handler,
                        fetchLastLocationTask,
                        callback
                    ),
                    null
                )
                // delay for 5 sec if we do not get any location
                handler.postDelayed(fetchLastLocationTask, 5000)

            }
            else -> {
                // Cleared first because the location is delivered right here, and no listener or
                // timeout is set up.
                gotLocation.element = false
                val lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                // Without a cached passive fix, a new Location with default fields is emitted
                // instead of null, so subscribers still receive a value.
                callback.invoke(lastKnownLocation ?: Location(""))
            }
        }
    }
}
