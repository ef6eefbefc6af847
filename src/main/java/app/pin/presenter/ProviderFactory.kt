/*
 * Builds one of three dependencies on each get() call, chosen by id: 0 gives PinPresenter, 1 gives
 * FoodRepository, and any other value gives AccountShopStore. Each build reads fresh values from
 * its providers. The second constructor fixes id to 2 and stores the StyleableAttrs module as
 * thirdDependency.
 */
package app.pin.presenter

import account.shop.AccountShopStore
import account2.AccountEntityData
import android.content.Context
import app.auth.SessionGuard
import app.auth.SessionHolder
import app.food.network.FoodService
import app.security.SecurityGuardFacade
import app.support.StyleableAttrs
import contract.ConfigProvider
import food.detail.FoodDetailRemoteSource as FoodRepository
import javax.inject.Provider

class ProviderFactory : Provider<Any> {

    // Selects which dependency get() builds
    val id: Int
    /**
     * Holds a Provider for ids 0 and 1, which cast it back. The module stored here by the second
     * constructor is never read, because the else branch uses only the first two providers.
     */
    val thirdDependency: Any
    val firstProvider: Provider<*>
    val secondProvider: Provider<*>

    constructor(
        firstProvider: Provider<*>,
        secondProvider: Provider<*>,
        thirdProvider: Provider<*>,
        id: Int,
    ) {
        this.id = id
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        thirdDependency = thirdProvider
    }

    constructor(
        module: StyleableAttrs,
        firstProvider: Provider<*>,
        secondProvider: Provider<*>,
    ) {
        id = 2
        thirdDependency = module
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
    }

    /**
     * Nothing is cached, so every call makes a new instance. A provider that yields the wrong type
     * fails with ClassCastException at its cast.
     */
    override fun get(): Any = when (id) {
        0 -> PinPresenter(
            firstProvider.get() as ConfigProvider,
            secondProvider.get() as SessionGuard,
            (thirdDependency as Provider<*>).get() as SessionHolder
        )

        1 -> FoodRepository(
            firstProvider.get() as Context,
            secondProvider.get() as AccountEntityData,
            (thirdDependency as Provider<*>).get() as FoodService
        )

        else -> AccountShopStore(
            firstProvider.get() as Context,
            secondProvider.get() as SecurityGuardFacade
        )
    }
}
