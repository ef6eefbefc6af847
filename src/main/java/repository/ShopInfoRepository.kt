/*
 * Pairs a one-shot server request with a locally kept list of delivery hours that can be read as a
 * stream and saved back.
 */
package repository

import delivery.PrilaNor
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoRequest
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The shop's details from the server and its delivery hours kept on the device.
 */
interface ShopInfoRepository {
    fun fetchShopInfo(shopInfoRequest: BaseRequest<ShopInfoRequest>): Single<BaseResponse<ShopInfoResult>>

    fun getPeldeTix(): Observable<List<PrilaNor>>

    /**
     * Accepts a list of any element type; checking the elements is left to the implementation.
     */
    fun savePeldeTix(peldeTix: List<*>): Completable
}
