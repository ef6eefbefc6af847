/*
 * Serves two bindings: the constructor taking a StyleableAttrs fixes caseIndex 0 and yields a
 * ReportStatusStore, the one taking a third Provider fixes caseIndex 1 and yields an
 * OrderUpdateRepository. Each get() builds a new object, casting the untyped providers' results at
 * call time.
 */
package app.di3

import android.content.Context
import account2.AccountEntityData
import app.order.repository2.OrderUpdateRepository
import app.orderdetail.OrderDetailService
import javax.inject.Provider
import app.reportstatus.ReportStatusStore
import app.security.SecurityGuardFacade
import app.support.StyleableAttrs

class SecurityVoucherFactory private constructor(
    private val contextProvider: Provider<*>,
    private val securityGuardProvider: Provider<*>,
    // The module for case 0, the order detail service provider otherwise.
    private val target: Any,
    private val caseIndex: Int,
) : Provider<Any> {
    constructor(
        target: StyleableAttrs,
        contextProvider: Provider<*>,
        securityGuardProvider: Provider<*>,
    ) : this(contextProvider = contextProvider, securityGuardProvider = securityGuardProvider, target = target, caseIndex = 0)

    constructor(
        contextProvider: Provider<*>,
        securityGuardProvider: Provider<*>,
        target: Provider<*>,
    ) : this(contextProvider = contextProvider, securityGuardProvider = securityGuardProvider, target = target, caseIndex = 1)

    override fun get(): Any {
        if (caseIndex == 0) {
            val context = contextProvider.get() as Context
            val securityGuard = securityGuardProvider.get() as SecurityGuardFacade
            return ReportStatusStore(context, securityGuard)
        }
        val context = contextProvider.get() as Context
        // For case 1 this provider must hand back an AccountEntityData, not a SecurityGuardFacade,
        // or the cast throws.
        val securityGuard = securityGuardProvider.get() as AccountEntityData
        // This cast holds because caseIndex 1 is only set by the constructor whose target is a
        // Provider.
        val detailService = (target as Provider<*>).get() as OrderDetailService
        return OrderUpdateRepository(context, securityGuard, detailService)
    }
}
