/*
 * Builds one of five objects on each get(), chosen by factoryId, from up to three injected
 * Providers. Ids 0 to 3 read all three providers and build DashboardRepository,
 * SolreTecSourceSelector, ChangePasswordPresenter or OrderRepositoryImpl; any other id builds
 * ShopInfoCache from the first two. The third slot holds either a Provider or a
 * CalendarDateValidator, so its cast in get() only works when factoryId matches what that slot
 * holds. Each get() asks the providers again and constructs a new object.
 */
package dashboard3

import account2.AccountEntityData
import account3.UserRepositoryWrapper
import android.content.Context
import app.account.usecase.AccountMerchantUseCase
import app.calendar.CalendarDateValidator
import app.dashboard.DashboardApi
import app.food.order.OrderRepositoryImpl
import app.food.order.OrderService
import app.presentation.ChangePasswordPresenter
import app.security.SecurityGuardFacade
import app.shop.cache.ShopInfoCache
import app.solretec.SolreTecRemoteSource
import app.solretec.SolreTecSplitSource
import contract.ConfigProvider
import javax.inject.Provider
import account2.AccountEntityData as PreferenceAccountEntityData
import solretec.SolreTecSourceSelector
import solretec.source.SolreTecRepositoryImpl

/**
 * The third slot is typed Any so the public constructors can store either a Provider or a
 * CalendarDateValidator; being private, it is reachable only through them.
 */
class ServiceFactory private constructor(
    val contextProvider: Provider<*>,
    val secondProvider: Provider<*>,
    val thirdProvider: Any,
    val factoryId: Int
) : Provider<Any> {

    /**
     * Meant for factoryId 0 to 3, because any other id reaches the branch that casts this Provider
     * to CalendarDateValidator.
     */
    constructor(
        contextProvider: Provider<*>,
        secondProvider: Provider<*>,
        thirdProvider: Provider<*>,
        factoryId: Int
    ) : this(contextProvider, secondProvider, thirdProvider as Any, factoryId)

    // The module instance takes the place of the third provider for the default case
    constructor(
        calendarDateValidator: CalendarDateValidator,
        contextProvider: Provider<*>,
        secondProvider: Provider<*>
    ) : this(contextProvider, secondProvider, calendarDateValidator, 4)

    override fun get(): Any {
        // Each branch casts provider values with as, so a provider returning the wrong type throws
        // ClassCastException; for example id 2 needs UserRepositoryWrapper, AccountMerchantUseCase
        // and ConfigProvider in that order.
        return when (factoryId) {
            0 -> {
                // DashboardRepository
                val context = contextProvider.get() as Context
                val accountEntityData = secondProvider.get() as PreferenceAccountEntityData
                // The third slot must hold a Provider here, since a CalendarDateValidator in it
                // would fail this cast.
                val dashboardService = (thirdProvider as Provider<*>).get() as DashboardApi
                DashboardRepository(context, accountEntityData, dashboardService)
            }

            1 -> {
                // SolreTecSourceSelector
                val networkDataSource = contextProvider.get() as SolreTecRemoteSource
                val splitDataSource = secondProvider.get() as SolreTecSplitSource
                val localDataSource = (thirdProvider as Provider<*>).get() as SolreTecRepositoryImpl
                SolreTecSourceSelector(networkDataSource, splitDataSource, localDataSource)
            }

            2 -> {
                // ChangePasswordPresenter
                val userRepositoryWrapper = contextProvider.get() as UserRepositoryWrapper
                val accountMerchantUseCase = secondProvider.get() as AccountMerchantUseCase
                val configProvider = (thirdProvider as Provider<*>).get() as ConfigProvider
                ChangePasswordPresenter(
                    userRepositoryWrapper,
                    accountMerchantUseCase,
                    configProvider
                )
            }

            3 -> {
                // OrderRepositoryImpl
                val context = contextProvider.get() as Context
                val accountEntityData = secondProvider.get() as AccountEntityData
                val orderService = (thirdProvider as Provider<*>).get() as OrderService
                OrderRepositoryImpl(context, accountEntityData, orderService)
            }

            // ShopInfoCache
            else -> {
                // Reached for id 4 from the module constructor and for any id outside 0 to 3.
                val calendarDateValidator = thirdProvider as CalendarDateValidator
                val context = contextProvider.get() as Context
                val securityGuardFacade = secondProvider.get() as SecurityGuardFacade
                ShopInfoCache(context, securityGuardFacade)
            }
        }
    }
}
