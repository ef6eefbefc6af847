package device2

import android.os.Build
import io.reactivex.Single
import javax.inject.Inject

/** What the app asks about the device it runs on: the Ingenico payment terminals get their own flows. */
open class ConfigProvider @Inject constructor() {
    open fun isIngenicoDevice(): Single<Boolean> =
        Single.fromCallable { Build.MANUFACTURER.trim().equals("Ingenico", ignoreCase = true) }
}
