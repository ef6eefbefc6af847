/*
 * Loads one order's detail through the use case using the shop, order and acquiring ids, maps the
 * response to an OrderState and writes it to the view model's view state on the main scheduler.
 * Idle is emitted first. A successful body then becomes SuccessGetOrderDetail holding an
 * OrderDetailModel, an unsuccessful body becomes Failed with the server's result message, and a
 * thrown error becomes Failed("Error").
 */
package orderdetail

import app.orderdetail.usecase.OrderDetailUseCase
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafoodapp.order.model.Amount
import id.dana.food.danafoodapp.order.model.ShippingInfo
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailResult
import json.JsonParser
import order.OrderState
import order.detail.OrderDetailModel
import order.detail.OrderItemDetailModel
import org.json.JSONObject
import io.reactivex.disposables.Disposable

class OrderDetailLambda(
        val viewModel: OrderDetailViewModel,
        val shopId: String,
        val orderId: String,
        val acquiringId: String) : () -> Disposable {

    /**
     * onErrorReturn comes after map, so an exception thrown while mapping the body is turned into
     * Failed instead of ending the stream with an error.
     */
    override fun invoke(): Disposable = viewModel.orderDetailUseCase
            .invoke(OrderDetailUseCase.Param(shopId, orderId, acquiringId))
            .subscribeOn(viewModel.appSchedulers.io)
            .map { response -> mapOrderDetail(response) }
            .toObservable()
            .onErrorReturn { error -> mapError(error) }
            .startWith(OrderState.Idle)
            .observeOn(viewModel.appSchedulers.main)
            .subscribe { applyViewState(viewModel, it) }

    companion object {
        @JvmStatic private fun applyViewStateResult(viewModel: OrderDetailViewModel, result: OrderState) { viewModel._viewState.value = result }

        /**
         * Only body.success chooses the branch, and resultInfo is read only when it is false.
         */
        @JvmStatic private fun mapOrderDetailResult(result: BaseResponse<OrderDetailResult>): OrderState = if (result.body.success) {
            val orderType = result.body.order.orderType
            val orderId = result.body.order.orderId
            val orderSubType = result.body.order.orderSubType
            val buyerName = result.body.order.buyerName
            val amount = Amount(result.body.order.orderAmount.currency, result.body.order.orderAmount.amount)
            val extendInfo = result.body.order.extendInfo
            val tableNumber = result.body.order.tableNumber
            val orderCompletedTime = result.body.order.orderCompletedTime
            val orderNumber = result.body.order.orderNumber
            val status = result.body.order.status
            val statusInfo = result.body.order.statusInfo
            val createdTime = result.body.order.createdTime
            // Each order item is copied, keeping its position, into an OrderItemDetailModel with
            // its price rebuilt as an Amount, and an empty orderItems gives an empty list.
            val items = mutableListOf<OrderItemDetailModel>()
            result.body.order.orderItems.forEach { orderItem ->
                items.add(OrderItemDetailModel(
                        orderItem.itemName,
                        orderItem.itemQuantity,
                        Amount(orderItem.itemPrice.currency, orderItem.itemPrice.amount),
                        orderItem.itemNotes,
                        orderItem.itemPictureUrl,
                        orderItem.itemDescription))
            }
            val orderPickupTime = result.body.order.orderPickupTime
            val shippingInfo = result.body.order.shippingInfo
            // si stays null when shippingInfo is null or cannot be parsed, so bad shipping data
            // does not fail the whole order detail.
            var si: ShippingInfo? = null
            if (shippingInfo != null) {
                try {
                    // The string must parse as a JSON object or JSONObject throws here and the
                    // catch swallows it. The object is then serialised again for JsonParser.
                    val jsonObject = JSONObject(shippingInfo)
                    si = JsonParser().fromJson(ShippingInfo::class.java, jsonObject.toString())
                } catch (e: Exception) {
                    // unparsable shipping info is left out
                }
            }
            // The arguments must match the order of OrderDetailModel's constructor: completed time
            // comes before order number, and extendInfo comes before tableNumber.
            OrderState.SuccessGetOrderDetail(
                    OrderDetailModel(orderId, orderType, orderSubType, buyerName, amount, orderCompletedTime, orderNumber, status, statusInfo, extendInfo, tableNumber, createdTime, items, orderPickupTime, si))
        } else OrderState.Failed(result.body.resultInfo.resultMessage)
        /**
         * The throwable is dropped, so the UI gets only this fixed message.
         */
        @JvmStatic private fun mapErrorResult(error: Throwable): OrderState = OrderState.Failed("Error")


        @JvmName("applyViewState") fun applyViewState(viewModel: OrderDetailViewModel, result: OrderState) = applyViewStateResult(viewModel, result)

        @JvmName("mapOrderDetail") fun mapOrderDetail(result: BaseResponse<OrderDetailResult>): OrderState = mapOrderDetailResult(result)
        @JvmName("mapError") fun mapError(error: Throwable): OrderState = mapErrorResult(error)
    }
}
