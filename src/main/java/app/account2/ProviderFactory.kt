/*
 * Builds account, order-detail and default-amount objects on demand for dependency injection,
 * choosing by the numeric id set in its constructors. The four-argument constructor accepts any
 * id, while the module constructor fixes the id at 2. Each get call pulls values from the stored
 * providers and constructs a new object.
 */
package app.account2

import android.content.Context
import account2.AccountEntityData
import account.AccountStorage
import app.defaultamount.DefaultAmountStore
import app.orderdetail.OrderDetailDataSource
import app.orderdetail.OrderDetailService
import app.security.SecurityGuardFacade
import app.support.StyleableAttrs
import app.token.TokenStore
import javax.inject.Provider

/**
 * Serves one of several factories, chosen by [id]. For ids 0 and 1 [third] is a provider,
 * for id 2 it is the module.
 */
class ProviderFactory : Provider<Any> {

    private val id: Int
    private val third: Any
    private val first: Provider<*>
    private val second: Provider<*>

    constructor(first: Provider<*>, second: Provider<*>, third: Provider<*>, id: Int) {
        this.id = id
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(module: StyleableAttrs, first: Provider<*>, second: Provider<*>) {
        id = 2
        third = module
        this.first = first
        this.second = second
    }

    override fun get(): Any {
        return when (id) {
            0 -> {
                val accountStorage = first.get() as AccountStorage
                val tokenStorage = second.get() as TokenStore
                // third is stored as Any, so it is cast back to a provider; a provider that
                // supplies the wrong type fails here with ClassCastException.
                val accountEntityData = (third as Provider<*>).get() as AccountEntityData
                AccountRepository(accountStorage = accountStorage, tokenStorage = tokenStorage, accountEntityData = accountEntityData)
            }
            1 -> {
                val context = first.get() as Context
                val accountEntityData = second.get() as AccountEntityData
                val service = (third as Provider<*>).get() as OrderDetailService
                OrderDetailDataSource(context, accountEntityData, service)
            }
            else -> {
                val context = first.get() as Context
                val securityGuardFacade = second.get() as SecurityGuardFacade
                DefaultAmountStore(context, securityGuardFacade)
            }
        }
    }
}
