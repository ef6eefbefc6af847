/*
 * Holds only the Context, which manageMenu needs to open a bundled asset; updateFood never reads
 * it.
 */
package product.mock

import android.content.Context
import com.google.gson.Gson
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuResult
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodRequest
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodResult
import io.reactivex.Single
import menu.MenuApi
import util.common.AssetReader

/**
 * The menu source for ConfigSource.MOCK: the menu list comes from a bundled JSON asset (an empty
 * list when there is none) and every food update succeeds; nothing goes to the network.
 */
class ProductMenuMockRepository(private val context: Context) : MenuApi {

    override fun manageMenu(manageMenuRequest: ManageMenuRequest): Single<ManageMenuResult> =
        Single.fromCallable {
            AssetReader.readAsset(context, MOCK_MANAGE_MENU)
                ?.let { Gson().fromJson(it, ManageMenuResult::class.java) }
                ?: ManageMenuResult()
        }

    override fun updateFood(updateFoodRectRequest: UpdateFoodRequest): Single<UpdateFoodResult> =
        Single.just(UpdateFoodResult(success = true))

    companion object {
        private const val MOCK_MANAGE_MENU = "json/mock/mock_manage_menu.json"
    }
}
