/*
 * Base view model over ShopState. Its scheduler is read from the appSchedulers that a subclass
 * supplies, and subclasses also implement the food-action, page and URL handlers.
 */
package app.state

import app.food.model.CreateFoodSpec
import app.food.model.UpdateFoodSpec
import contract.ConfigProvider
import viewmodel.SchedulerViewModel

abstract class ShopViewModel : SchedulerViewModel<ShopState>() {
    abstract val appSchedulers: ConfigProvider

    override val scheduler: ConfigProvider
        get() = appSchedulers

    abstract fun handleAction(action: CreateFoodSpec)

    abstract fun openPage(pageName: String)

    abstract fun openUrl(url: String)

    abstract fun showPage(spec: UpdateFoodSpec)
}
