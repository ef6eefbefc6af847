/*
 * Answers one question about the device: whether its manufacturer matches a fixed name. The answer
 * is exposed under four method names, all returning the same lazily evaluated check.
 */
package device2

import android.os.Build
import io.reactivex.Single
import javax.inject.Inject

/** What the app asks about the device it runs on: the Ingenico payment terminals get their own flows. */
open class ConfigProvider @Inject constructor() {
    /**
     * fromCallable defers the check until subscription. Because the name is trimmed and compared
     * ignoring case, surrounding spaces or different letter case still match.
     */
    open fun isIngenicoDevice(): Single<Boolean> =
        Single.fromCallable { Build.MANUFACTURER.trim().equals("Ingenico", ignoreCase = true) }

    /** The same device check under the names the feature-switch callbacks read it by. */
    open fun getInfo(): Single<Boolean> = isIngenicoDevice()

    open fun getRaldeLio(): Single<Boolean> = isIngenicoDevice()

    open fun fetchConfig(): Single<Boolean> = isIngenicoDevice()
}
