/*
 * Answers order detail requests from a bundled JSON asset rather than the network, without reading
 * the request argument. The asset text is parsed into OrderDetailResult and wrapped in a
 * BaseResponse inside an already-completed Single.
 */
package orderdetail2

import android.content.Context
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailRequest
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailResult
import json.JsonParser
import order.detail2.OrderDetailService
import org.json.JSONObject
import io.reactivex.Single
import util.common.AssetReader

class OrderDetailRemoteSource(private val context: Context) : OrderDetailService {
    override fun fetchOrderDetail(orderDetailRequest: BaseRequest<OrderDetailRequest>): Single<BaseResponse<OrderDetailResult>> {
        val jsonMock: String? = AssetReader.readAsset(
            context,
            "json/mock/mock_order_detail.json"
        )

        // A missing asset or any parse exception leaves data null, and the non-null assertion
        // below then throws before any Single is built.
        val data = jsonMock?.let {
            try {
                JsonParser().parse(OrderDetailResult::class.java, JSONObject(it).toString())
            } catch (e: Exception) {
                null
            }
        }
        return Single.just(BaseResponse(data!!))
    }
}
