/*
 * Repository for shop data. Shop info goes through a ShopInfoApi resolved lazily from
 * ShopInfoEntityHolder. The PeldeTix list is read from and written to PeldeTixDataSource. Reads
 * are wrapped in an Observable and writes in a CompletableFromAction, so callers get Rx types on
 * both paths.
 */
package app.shopinfo.repository

import app.peldetix.PeldeTixDataSource
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.baseutil.enum_.ConfigSource
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoRequest
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoResult
import io.reactivex.Observable
import io.reactivex.Single
import shopinfo.ShopInfoApi
import shopinfo.ShopInfoEntityHolder
import repository.ShopInfoRepository
import delivery.PrilaNor
import io.reactivex.internal.operators.completable.CompletableFromAction

class ShopInfoRepositoryImpl(
    private val shopInfoEntityDataFactory: ShopInfoEntityHolder,
    private val peldeTixStorage: PeldeTixDataSource
) : ShopInfoRepository {

    /**
     * The subject is the constant NETWORK, so this resolves to networkShopInfoEntityData.
     */
    private val networkDataSource: ShopInfoApi by lazy {
        when (ConfigSource.NETWORK) {
            ConfigSource.MOCK -> shopInfoEntityDataFactory.mockShopInfoEntityData
            else -> shopInfoEntityDataFactory.networkShopInfoEntityData
        }
    }

    /**
     * The API's Single is returned as is, with no mapping or error handling here.
     */
    override fun fetchShopInfo(shopInfoRequest: BaseRequest<ShopInfoRequest>): Single<BaseResponse<ShopInfoResult>> =
        networkDataSource.fetchShopInfo(shopInfoRequest)

    /**
     * Observable.just reads storage at call time, not at subscription. It emits that one list and
     * then completes.
     */
    override fun getPeldeTix(): Observable<List<PrilaNor>> = Observable.just(peldeTixStorage.getPeldeTix())

    /**
     * The storage write is inside the block handed to CompletableFromAction, so when it runs depends on CompletableFromAction, not on
     * this call.
     */
    override fun savePeldeTix(peldeTix: List<*>): CompletableFromAction = CompletableFromAction {
        // Through erasure the elements are not checked here. A list holding something other than
        // PrilaNor fails only when its elements are later used as PrilaNor.
        @Suppress("UNCHECKED_CAST")
        peldeTixStorage.setPeldeTix(peldeTix as List<PrilaNor>)
    }
}
