/*
 * Implements the menu repository by forwarding menu management and food updates to a MenuApi taken
 * from the injected ProductDataSources. The source is resolved lazily, so the factory is not read
 * at construction. Each call returns the API's Single unchanged, with no mapping or error handling
 * here.
 */
package app.menu.repository

import id.dana.food.baseutil.enum_.ConfigSource
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodResult
import io.reactivex.Single
import menu.MenuApi
import menu.ProductDataSources
import app.menu2.ManageMenuRepository

class ManageMenuRepositoryImpl(
        private val entityDataFactory: ProductDataSources
) : ManageMenuRepository {

    /**
     * The subject is the constant NETWORK, so the else branch runs and this resolves to
     * networkProductEntityData.
     */
    private val networkDataSource: MenuApi by lazy {
        when (ConfigSource.NETWORK) {
            ConfigSource.MOCK -> entityDataFactory.mockProductEntityData
            else -> entityDataFactory.networkProductEntityData
        }
    }

    /**
     * The subject is the constant MOCK, so this resolves to mockProductEntityData.
     */
    private val mockDataSource: MenuApi by lazy {
        when (ConfigSource.MOCK) {
            ConfigSource.MOCK -> entityDataFactory.mockProductEntityData
            else -> entityDataFactory.networkProductEntityData
        }
    }

    /**
     * Both methods go through networkDataSource, so whichever runs first triggers the lazy
     * resolution.
     */
    override fun manageMenu(manageMenuRequest: ManageMenuRequest): Single<ManageMenuResult> =
            networkDataSource.manageMenu(manageMenuRequest)

    override fun updateFood(updateFood: UpdateFoodRequest): Single<UpdateFoodResult> =
            networkDataSource.updateFood(updateFood)
}
