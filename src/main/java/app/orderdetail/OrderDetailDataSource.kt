/*
 * Fetches order details by calling the query endpoint with bearer-token authorization. The
 * resulting Single passes through observeSafely, which comes from AccountErrorHandler; that base
 * class is built with the same context and account data.
 */
package app.orderdetail

import account2.AccountEntityData
import account2.AccountErrorHandler
import android.content.Context
import order.detail2.OrderDetailService as OrderDetailEntityData
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.basenetwork.model.BaseRequest
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailRequest
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailResult
import io.reactivex.Single

class OrderDetailDataSource(
  context: Context,
  accountEntityData: AccountEntityData,
  private val orderDetailService: OrderDetailService
) : OrderDetailEntityData, AccountErrorHandler(context,
    accountEntityData) {

  /**
   * The service called here is app.orderdetail.OrderDetailService, while the interface being
   * implemented is the order.detail2 one, imported under a different name.
   */
  override fun fetchOrderDetail(orderDetailRequest: BaseRequest<OrderDetailRequest>): Single<BaseResponse<OrderDetailResult>> {
    return observeSafely(orderDetailService.queryOrderDetail(orderDetailRequest, AuthorizationType.BEARER_TOKEN))
  }

}
