/*
 * Callable that chooses its work by kind and casts target to the type that branch needs, so a null
 * or wrong-typed target makes call() throw; kinds 0 and 1 are fixed, and any other value reads the
 * help URL.
 */
package app.concurrent

import app.analytics.factory.NotificationReportManager
import app.config3.LocalizedJsonConfig
import support.SupportManager as HelpUrlConfig
import app.notification.NotificationRegistrar
import util.common.AssetReader
import java.util.concurrent.Callable

// Runs one of several small tasks, chosen by kind, on the given target.
class ConfigLoadTask(
    val target: Any?,
    val kind: Int
) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        0 -> {
            (target as RemoteConfigProvider).load("firebase")
        }

        1 -> {
            target as NotificationReportManager
            NotificationRegistrar.getRegistrationToken()
        }

        else -> {
            val loader: LocalizedJsonConfig = target as HelpUrlConfig
            // The !! makes call() throw if h returns null for "Common".
            val map = com.alipay.plus.android.config.sdk.a_2.n.h("Common")!!
            val raw = map.get(
                loader.getLocalizedValue(map, "help_url")
            )
            raw.toString()
        }
    }
}
