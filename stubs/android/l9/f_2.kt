// Stand-in for play-services-basement's GoogleApiAvailabilityLight under its compiled name in the app (l9.f_2): a is the
// Play services version the app was built against, b the shared instance, whose b(context, version) answers through
// the served class (0 when Play services is there and recent enough).
package l9

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailabilityLight

class f_2 private constructor(private val availability: GoogleApiAvailabilityLight) {

    fun b(context: Context, minVersion: Int): Int = availability.isGooglePlayServicesAvailable(context, minVersion)

    companion object {
        @JvmField
        val a: Int = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE

        @JvmField
        val b: f_2 = f_2(GoogleApiAvailabilityLight.getInstance())
    }
}
