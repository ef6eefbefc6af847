/*
 * Reads the device manufacturer lazily, inside a Maybe, and compares it with one terminal maker's
 * name.
 */
package app.cashier

import android.content.Context
import android.os.Build
import io.reactivex.Maybe

/**
 * Tells whether the app runs on an Ingenico payment terminal (by the device's manufacturer); the
 * help centre shows that terminal's own call-centre number there.
 */
class DeviceInfoHolder(private val context: Context) {
    /**
     * The comparison is trimmed and ignores case, so surrounding spaces or other letter case still
     * match; the Maybe always succeeds with true or false.
     */
    operator fun invoke(): Maybe<Boolean> =
        Maybe.fromCallable { Build.MANUFACTURER.trim().equals("Ingenico", ignoreCase = true) }
}
