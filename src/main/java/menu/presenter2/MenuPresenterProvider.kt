/*
 * Builds a new MenuPresenter on each get() from the component providers. The food component
 * supplies both menu use cases and, cast to app.di2.AppComponent, the discount gateway; the core
 * component supplies the schedulers; and the account repository comes from the cashier data
 * component, looked up by context.
 */
package menu.presenter2

import androidx.lifecycle.ViewModel
import app.di.CoreComponent
import app.di3.CashierDataComponentAccessor
import app.food.holder.AccountRepositoryHolder
import app.food.menu.AvailabilityUseCase
import app.food.menu.MenuUseCase
import app.lanreria.RaldeLioGateway
import datacomponent.DanaFoodComponent
import di.component.UtilComponent
import javax.inject.Provider

/**
 * The menu list's presenter binding: a new MenuPresenter per call, its use cases over the food
 * component's menu repository and feature switches, its schedulers from the core component and the
 * editor check over the account repository.
 */
internal class MenuPresenterProvider(
    private val network: Provider<CoreComponent>,
    private val food: Provider<DanaFoodComponent>,
    private val rpc: Provider<CoreComponent>,
    private val accountPin: Provider<CoreComponent>,
    private val api: Provider<UtilComponent>,
) : Provider<ViewModel> {
    override fun get(): ViewModel {
        // Read once, so the menu use case, the availability use case and the discount gateway all
        // come from the same component instance; a food component that is not an AppComponent
        // fails the cast with ClassCastException.
        val foodComponent = food.get()
        return MenuPresenter(
            MenuUseCase(foodComponent.getManageMenuRepository()),
            network.get().getDeviceInfo(),
            AvailabilityUseCase(foodComponent.getManageMenuRepository()),
            // The menu discount switch (SPLIT, falling back to DEFAULT) is held by the app component,
            // the one food component there is.
            RaldeLioGateway((foodComponent as app.di2.AppComponent).userEducationRepository()),
            AccountRepositoryHolder(
                CashierDataComponentAccessor.get(accountPin.get().getContext()).getAccountRepository()
            ),
        )
    }
}
