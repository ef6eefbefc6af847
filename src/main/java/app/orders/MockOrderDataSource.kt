/*
 * Serves createOrder from a bundled JSON asset instead of a request: the asset text is read,
 * passed through JSONObject, parsed into an OrderResponseEntity and wrapped in a BaseResponse
 * inside an already-completed Single. The request argument is never read.
 */
package app.orders

import android.content.Context
import app.order2.OrderRepository
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.order.model.OrderRequestEntity
import id.dana.food.danafooddata.order.model.OrderResponseEntity
import json.JsonParser
import org.json.JSONObject
import io.reactivex.Single
import util.common.AssetReader

class MockOrderDataSource(
    private val context: Context
) : OrderRepository {
    override fun createOrder(orderRequestEntity: BaseRequest<OrderRequestEntity>): Single<BaseResponse<OrderResponseEntity>> {
        val jsonString = AssetReader.readAsset(context, "json/mock/mock_query_order.json")

        val data = jsonString?.let {
            try {
                JsonParser().parseObject(OrderResponseEntity::class.java,
                    JSONObject(jsonString).toString())
            } catch (e: Exception) {
                null
            }
        }

        // A null from readAsset or a swallowed parse exception leaves data null, so the !! throws
        // when createOrder is called rather than surfacing as a Single error.
        return Single.just(BaseResponse(data!!))
    }
}
