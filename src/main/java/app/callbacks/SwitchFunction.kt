/*
 * An Rx Function whose behaviour is chosen by kind at construction. apply ignores its input and
 * returns a deferred Completable rather than doing the work itself.
 */
package app.callbacks

import app.analytics.factory.NotificationReportManager
import app.notification.NotificationRegistrar
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * The step after a device report went through; [kind] picks it. Kind 2 (the Firebase report):
 * turns notifications on and records in the notification storage of [target] (a
 * NotificationReportManager) that the device is registered.
 */
class SwitchFunction(private val target: Any, private val kind: Int) : Function<Any?, Any?> {
    override fun apply(value: Any): Any? = when (kind) {
        2 -> {
            // Kind 2 must be paired with a NotificationReportManager target, or this cast throws
            // ClassCastException.
            val manager = target as NotificationReportManager
            // Nothing below runs until the returned Completable is subscribed.
            Completable.fromAction {
                // The registrar flag is set before the storage flag; if the first call throws, the
                // storage flag is not set.
                NotificationRegistrar.setNotificationsEnabled(true)
                manager.notificationTokenStorage.setEnabled(true)
            }
        }
        else -> throw IllegalArgumentException("SwitchFunction: no step $kind")
    }
}
