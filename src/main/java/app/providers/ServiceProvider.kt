/*
 * A javax.inject Provider that returns one of three objects, chosen by kind. Kind 0 returns the
 * database from a ComponentHolder. Kind 1 builds a Split SplitClientConfig, stores it in the
 * shared ConfigHolder singleton and returns that holder. Any other kind returns the application
 * from an AccountModule. source must match the type that kind expects, otherwise the cast throws
 * ClassCastException. Every kind-1 call overwrites the configuration on the one process-wide
 * ConfigHolder.
 */
package app.providers

import checks.NullChecks
import io.split.android.client.SplitClientConfig
import di.component.DiComponent
import holder.ConfigHolder
import javax.inject.Provider
import io.split.android.client.SplitFilter
import io.split.android.client.service.impressions.ImpressionsMode
import java.net.URI
import java.util.ArrayList
import java.util.regex.Pattern
import logging.Logger
import di.account.AccountModule
import proxy.ProxyConfig
import com.google.common.base.Strings

class ServiceProvider(
    val source: Any,
    val kind: Int
) : Provider<Any> {

    override fun get(): Any = when (kind) {
        0 -> {
            // NullChecks runs on the database before it is returned.
            val database = (source as ComponentHolder).database
            NullChecks.checkFromComponent(database)
            database
        }
        1 -> {
            source as DiComponent
            for (filter in ArrayList<SplitFilter?>()) {
                val filters = ArrayList<SplitFilter>()
                if (filter == null) {
                    throw IllegalArgumentException("Filter can't be null")
                }
                filters.add(filter)
            }
            val syncConfig = io.split.android.client.SyncConfig.builder().build()
            var proxyUser: String? = null
            var proxy: ProxyConfig? = null
            io.split.android.client.SyncConfig.builder().build()
            val mode = ImpressionsMode.OPTIMIZED
            val requestedSyncPeriod = 15L
            // The sync period has a floor of 15. A requested value of 10 would log a warning and
            // keep 15. A requested value of 15 or more is used as given, so here the result is 15.
            var syncPeriod = 15L
            if (requestedSyncPeriod < 15L) {
                Logger.warn("Background sync period is lower than allowed. Setting to default value.")
            } else {
                syncPeriod = requestedSyncPeriod
            }
            // A proxy is only set up when a proxy URL is given
            if (!Strings.isNullOrEmpty(null)) {
                try {
                    val uri = URI.create(null)
                    val port = if (uri.port != -1) uri.port else 80
                    val userInfo = uri.userInfo
                    val credentials = if (!Strings.isNullOrEmpty(userInfo)) Pattern.compile(":").split(userInfo) else null
                    val proxyPassword: String?
                    if (credentials != null && credentials.size > 1) {
                        proxyUser = credentials[0]
                        proxyPassword = credentials[1]
                    } else {
                        proxyPassword = null
                    }
                    val host = String.format("%s%s", uri.host, uri.path)
                    proxy = ProxyConfig(host, port, proxyUser, proxyPassword)
                } catch (e: IllegalArgumentException) {
                    Logger.error("Proxy URI not valid: " + e.localizedMessage)
                    throw IllegalArgumentException()
                } catch (e: Exception) {
                    Logger.error("Unknown error while parsing proxy URI: " + e.localizedMessage)
                    throw IllegalArgumentException()
                }
            }
            // Only the proxy, the sync period, syncConfig and the OPTIMIZED impressions mode vary
            // here. Every other argument is a fixed literal.
            val settings = SplitClientConfig(
                60, 60, 60, 30000, 2048L, 1800, 15000, 15000, 15000, false, "unknown",
                "unknown", proxy, 10000, 2000, 1800L, false, syncPeriod, true, false, true, syncConfig, mode
            )
            // Double-checked creation of the singleton. The outer test skips the lock once an
            // instance exists. The inner test, under the class lock, stops two threads from each
            // creating one.
            if (ConfigHolder.instance == null) {
                synchronized(ConfigHolder::class.java) {
                    if (ConfigHolder.instance == null) {
                        ConfigHolder.instance = ConfigHolder()
                    }
                }
            }
            // Replaced on every kind-1 call, so the holder always carries the most recently built
            // settings.
            ConfigHolder.instance.config = settings
            val holder = ConfigHolder.instance
            NullChecks.checkFromProvides(holder)
            holder
        }
        else -> {
            // Any kind other than 0 or 1 lands here, so an unexpected kind fails with a
            // ClassCastException unless source is an AccountModule.
            val application = (source as AccountModule).application
            NullChecks.checkFromProvides(application)
            application
        }
    }
}
