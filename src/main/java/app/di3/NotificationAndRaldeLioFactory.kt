package app.di3

import app.raldelio.MenuDiscountRaldeLio
import app.analytics.factory.NotificationReportManager
import javax.inject.Provider
import app.support.StyleableAttrs

/**
 * Pass-through factory: caseIndex 0 yields a NotificationReportManager, anything else a
 * MenuDiscountRaldeLio, each cast from the same provider and null-checked.
 */
class NotificationAndRaldeLioFactory(
    private val module: Any,
    private val provider: Provider<*>,
    private val caseIndex: Int,
) : Provider<Any> {
    override fun get(): Any {
        if (caseIndex == 0) {
            val result = provider.get() as NotificationReportManager
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        // No range check on caseIndex, so 1, 5 or -1 all select this branch.
        val result = provider.get() as MenuDiscountRaldeLio
        StyleableAttrs.checkNotNullFromProvides(result)
        return result
    }
}
