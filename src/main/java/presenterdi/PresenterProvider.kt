/*
 * Presenter provider for the menu detail screen: each get() with id 1 fetches six dependencies
 * anew and builds a new MenuDetailPresenter.
 */
package presenterdi

import androidx.lifecycle.ViewModel
import app.menu.GetMenuUseCase
import app.menu.MenuDetailGateway
import app.menu.SaveMenuItemUseCase
import app.menu.UpdateFoodUseCase
import app.shop.info.GetShopInfoUseCase
import contract.ConfigProvider
import food.menudetail.MenuDetailPresenter
import javax.inject.Provider

/**
 * The menu detail screen's presenter binding: a new MenuDetailPresenter from the use cases per call
 * (switch index 1).
 */
class PresenterProvider(
    private val menuDetail: Provider<MenuDetailGateway>,
    private val foodCategory: Provider<GetMenuUseCase>,
    private val updateFood: Provider<UpdateFoodUseCase>,
    private val createFood: Provider<SaveMenuItemUseCase>,
    private val shopInfo: Provider<GetShopInfoUseCase>,
    private val schedulers: Provider<ConfigProvider>,
    private val id: Int,
) : Provider<ViewModel> {
    /**
     * Arguments are positional and follow the field order, with schedulers last. Any other id
     * throws AssertionError on get(), e.g. id 0 gives AssertionError(0), while construction never
     * checks the id.
     */
    override fun get(): ViewModel = when (id) {
        1 -> MenuDetailPresenter(
            menuDetail.get(), foodCategory.get(), updateFood.get(), createFood.get(), shopInfo.get(), schedulers.get()
        )
        else -> throw AssertionError(id)
    }
}
