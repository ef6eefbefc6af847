package app.shopinfo.repository

import app.peldetix.PeldeTixDataSource
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.baseutil.enum_.ConfigSource
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoRequest
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoResult
import lx.i_2
import lx.p_2
import shopinfo.ShopInfoApi
import shopinfo.ShopInfoEntityHolder
import shopinfodomain.ShopInfoRepository
import vx.d_2
import xx.v

class ShopInfoRepositoryImpl(
    private val shopInfoEntityDataFactory: ShopInfoEntityHolder,
    private val peldeTixStorage: PeldeTixDataSource
) : ShopInfoRepository {

    private val networkDataSource: ShopInfoApi by lazy {
        // The subject is the constant NETWORK, so this always resolves to
        // networkShopInfoEntityData, on first access.
        when (ConfigSource.NETWORK) {
            ConfigSource.MOCK -> shopInfoEntityDataFactory.mockShopInfoEntityData
            else -> shopInfoEntityDataFactory.networkShopInfoEntityData
        }
    }

    override fun fetchShopInfo(shopInfoRequest: BaseRequest<ShopInfoRequest>): p_2<BaseResponse<ShopInfoResult>> =
        networkDataSource.fetchShopInfo(shopInfoRequest)

    /**
     * Delivery hours come from local storage, not the network source.
     */
    override fun getPeldeTix(): v<*> = i_2.f(peldeTixStorage.getPeldeTix())

    /**
     * The storage write is inside the block handed to d_2, so when it runs depends on d_2, not on
     * this call.
     */
    override fun savePeldeTix(peldeTix: List<*>): d_2 = d_2 {
        peldeTixStorage.savePeldeTix(peldeTix)
    }
}
