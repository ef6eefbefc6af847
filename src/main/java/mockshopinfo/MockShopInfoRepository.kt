/*
 * Serves shop info from a bundled JSON asset instead of the network. Each fetch reads the asset
 * through AssetReader, parses it with Gson into a ShopInfoResult and wraps it in a BaseResponse.
 */
package mockshopinfo

import android.content.Context
import com.google.gson.Gson
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoRequest
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoResult
import io.reactivex.Single
import shopinfo.ShopInfoApi
import util.common.AssetReader

/**
 * The shop info source for ConfigSource.MOCK: the shop comes from a bundled JSON asset whatever
 * the request; without that asset the call fails.
 */
class MockShopInfoRepository(private val context: Context) : ShopInfoApi {

    override fun fetchShopInfo(request: BaseRequest<ShopInfoRequest>): Single<BaseResponse<ShopInfoResult>> =
        Single.fromCallable {
            val json = AssetReader.readAsset(context, MOCK_SHOP_INFO)
                ?: throw IllegalStateException("No mock shop info in $MOCK_SHOP_INFO")
            BaseResponse(Gson().fromJson(json, ShopInfoResult::class.java))
        }

    companion object {
        private const val MOCK_SHOP_INFO = "json/mock/mock_shop_info.json"
    }
}
