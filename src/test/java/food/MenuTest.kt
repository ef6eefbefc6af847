package food

import app.food.model.CreateFoodSpec
import app.food.network.FoodService
import app.menu.GetMenuUseCase
import app.menu.MenuDetailGateway
import app.menu.SaveMenuItemUseCase
import app.menu.UpdateFoodUseCase
import app.shop.info.GetShopInfoUseCase
import app.state.ShopState
import food.detail.FoodDetailRemoteSource
import food.menudetail.MenuDetailPresenter
import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney
import id.dana.food.danafooddata.datasource.network.order.model.PagingInfoRequestEntity
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuRequest
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.menu.ProductApi
import product.menu.ProductMenuRepository
import repository.ShopInfoRepository

/** A menu item made on the menu detail screen's presenter, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private val food = FoodServer()

    @After
    fun stop() = food.close()

    @Test
    fun itemCreatedWithAPriceShowsInTheMenu() {
        val source = FoodDetailRemoteSource(food.context, food.noAccount, food.retrofit.create(FoodService::class.java))
        val presenter = MenuDetailPresenter(MenuDetailGateway(source), GetMenuUseCase(source), UpdateFoodUseCase(source),
            SaveMenuItemUseCase(source), GetShopInfoUseCase(food.none(ShopInfoRepository::class.java)), food.schedulers)

        presenter.openPage(food.shopId)
        assertEquals(listOf("Makanan", "Minuman"), (presenter.liveData.value as ShopState.CategoriesLoaded).items.map { it.category })
        presenter.handleAction(CreateFoodSpec("216620000000000000001", food.shopId, "Mie Ayam", "Kuah",
            MultiCurrencyMoney("IDR", BigDecimal(18000)), null, categoryId = 1))
        assertEquals(ShopState.Idle, presenter.liveData.value)

        val menu = ProductMenuRepository(food.context, food.noAccount, food.retrofit.create(ProductApi::class.java))
            .manageMenu(ManageMenuRequest(food.shopId, PagingInfoRequestEntity(pageNumber = 1, pageSize = 10))).blockingGet()
        val item = menu.productList!!.single { it.name == "Mie Ayam" }
        assertEquals(listOf(18000, "Makanan"), listOf(item.price.amount.toInt(), item.category!!["ID"]))
    }
}
