/*
 * Loads one page of shop orders and turns it into a stream of ViewState values for the list
 * screen. loadNextPage zips the PrilaNor list from getPeldeTix with the paged order response,
 * hands the pair to mapOrders and replaces any error with mapError's state. mapOrders takes one of
 * two paths: closed or completed queries get day section headers between orders, and other queries
 * get each order checked against the PrilaNor hour entries. Both paths build the same OrderModel
 * fields and end in one SuccessState.
 */
package app.order.viewmodel

import contract.ConfigProvider
import delivery.PrilaNor
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderModelType
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.food.danafoodapp.order.model.QueryOrderModel
import id.dana.food.danafoodapp.order.model.ShippingInfo
import id.dana.food.danafooddata.order.model.OrderResponseEntity
import json.JsonParser
import order.mapper.toAmount
import order.mapper.toOrderItemModel
import order.list.OrderListInteractor
import app.paging.PagingInfoModel
import presentation.OrderViewModel
import presentation.ViewState
import app.shop.info.UpdateShopInfoUseCase
import util.common.DateUtils
import java.util.Calendar
import org.json.JSONObject

class OrderListViewModel(
    private val getPeldeTix: UpdateShopInfoUseCase,
    private val getOrderList: OrderListInteractor,
    private val appSchedulers: ConfigProvider
) : OrderViewModel() {


    override fun getAppSchedulers(): ConfigProvider = appSchedulers

    /**
     * The page number is one past the last page received: a pageNum of 3 requests page 4, and a
     * query with no paging info requests page 1 with 10 items per page.
     */
    public override fun loadNextPage(queryOrderModel: QueryOrderModel) {
        val nextPage = (queryOrderModel.pagingInfoResult?.pageNum
            ?: 0) + 1
        val pageSize = queryOrderModel.pagingInfoResult?.itemPerPage
            ?: 10
        // A loading state is emitted first and one mapped state after it; page 1 gets
        // LoadingState, later pages LoadingMore, so the screen can tell a reload from appending
        // rows.
        execute(buildRequest {
            // zipWith pairs the sources' emissions in order, so nothing follows the loading state
            // until both the hour list and the order response have emitted.
            getPeldeTix.shopInfoRepository.getPeldeTix().zipWith(
                getOrderList.execute(
                    OrderListInteractor.Params(
                        queryOrderModel.status,
                        queryOrderModel.shopId,
                        queryOrderModel.paidTimeStart,
                        queryOrderModel.paidTimeEnd,
                        queryOrderModel.modifiedTimeStart,
                        queryOrderModel.modifiedTimeEnd,
                        PagingInfoModel(nextPage, pageSize)
                    )
                ).subscribeOn(appSchedulers.getSessionStore()).toObservable(),
                this::zipWithHours
            ).map {
                // Errors from either source, from the cast in mapOrders or from mapping reach
                // onErrorReturn, which turns them into a fixed ErrorState instead of ending the
                // stream with an error.
                mapOrders(queryOrderModel, it)
            }.onErrorReturn {
                mapError(it)
            }.startWith(if (nextPage == 1) ViewState.LoadingState else ViewState.LoadingMore)
        }, null)
    }

    private fun zipWithHours(
        peldeTix: List<PrilaNor>,
        orderList: BaseResponse<*>
    ): Pair<List<PrilaNor>, BaseResponse<*>> {
        return Pair(peldeTix, orderList)
    }

    fun mapOrders(
        queryOrderModel: QueryOrderModel,
        orderInfo: Pair<List<PrilaNor>, BaseResponse<*>>
    ): ViewState {
        // The body must be an OrderResponseEntity; any other body throws here, which becomes the
        // generic error state above. A response with success false builds no models and returns
        // the server's result message.
        val orderList: OrderResponseEntity = orderInfo.second.body as OrderResponseEntity
        val prilaNor = orderInfo.first
        val orders: MutableList<OrderModel> = mutableListOf()
        return if (orderList.success) {
            // If the requested statuses include the CLOSED or COMPLETED name, every order goes
            // through the section path; otherwise every order goes through the hour check.
            if (queryOrderModel.status.contains(OrderStatusEnum.CLOSED.name) or
                queryOrderModel.status.contains(OrderStatusEnum.COMPLETED.name)
            ) {
                for (order in orderList.orders) {
                    // Insert a section header whenever the order falls on a different day than the previous entry
                    if (orders.isEmpty()) {
                        orders.add(
                            OrderModel(
                                modifiedTime = order.modifiedTime,
                                status = OrderStatusEnum.COMPLETED.name,
                                type = OrderModelType.SECTION
                            )
                        )
                    } else if ((order.modifiedTime != null) && (orders.last().modifiedTime != null)) {
                        // orders.last() is the previous order or the header just added for it, and
                        // both carry the same modifiedTime. Orders from Monday, Monday and Tuesday
                        // become header, order, order, header, order. No header is added when
                        // either time is null.
                        if (DateUtils.daysBetween(DateUtils.parseDate(order.modifiedTime!!), DateUtils.parseDate(orders.last().modifiedTime!!)) != 0L) {
                            orders.add(
                                OrderModel(
                                    modifiedTime = order.modifiedTime,
                                    status = OrderStatusEnum.COMPLETED.name,
                                    type = OrderModelType.SECTION
                                )
                            )
                        }
                    }
                    orders.add(
                        OrderModel(
                            orderId = order.orderId,
                            acquirementId = order.acquirementId,
                            orderType = order.orderType,
                            orderSubType = order.orderSubType,
                            buyerId = order.buyerId,
                            buyerName = order.buyerName,
                            shopId = order.shopId,
                            shopName = order.shopName,
                            orderAmount = order.orderAmount.toAmount(),
                            orderCompletedTime = order.orderCompletedTime,
                            orderNumber = order.orderNumber,
                            status = order.status,
                            statusInfo = order.statusInfo,
                            extendInfo = order.extendInfo,
                            createdTime = order.createdTime,
                            modifiedTime = order.modifiedTime,
                            paidTime = order.paidTime,
                            orderItem = order.orderItems.map { it.toOrderItemModel() },
                            tableNumber = order.tableNumber,
                            orderPickupTime = order.orderPickupTime,
                            shippingInfo = try {
                                // The raw value goes through JSONObject and back to a string
                                // before JsonParser maps it; if either step throws, shippingInfo
                                // is null and the rest of the page still loads.
                                var shippingInfo: ShippingInfo? = null
                                if (order.shippingInfo != null) {
                                    shippingInfo = JsonParser().fromJson(
                                        ShippingInfo::class.java, JSONObject(order.shippingInfo).toString()
                                    )
                                }
                                shippingInfo
                            } catch (e: Exception) {
                                null
                            }
                        )
                    )
                }
            } else {
                for (order in orderList.orders) {
                    // Stays false when there are no hour entries or no creation time.
                    var isOutletActive = false
                    // Flags orders whose creation time matches none of the configured delivery hours
                    if ((prilaNor.isNotEmpty()) and (order.createdTime?.isNotEmpty() == true)) {
                        // startTime and endTime begin as copies of the order time. They then take
                        // the weekday, hour and minute from open and close, and keep the order's
                        // seconds. A missing open or close uses the current time's values.
                        val orderTime: Calendar = Calendar.getInstance().apply {
                            timeInMillis = DateUtils.parseDate(order.createdTime!!).time
                        }
                        // An entry matches if it is fullDay and the order falls on the open
                        // weekday, or if the order time is strictly between startTime and endTime.
                        // For example, an order from Tuesday 14:30 matches open Tuesday 10:00 and
                        // close Tuesday 22:00.
                        val currentHours = prilaNor.filter {
                            val openTime = it.open ?: Calendar.getInstance()

                            val startTime = Calendar.getInstance().apply {
                                timeInMillis = orderTime.timeInMillis
                                set(Calendar.DAY_OF_WEEK, openTime.get(Calendar.DAY_OF_WEEK))
                                set(Calendar.HOUR_OF_DAY, openTime.get(Calendar.HOUR_OF_DAY))
                                set(Calendar.MINUTE, openTime.get(Calendar.MINUTE))
                            }
                            val closeTime = it.close ?: Calendar.getInstance()

                            val endTime = Calendar.getInstance().apply {
                                timeInMillis = orderTime.timeInMillis
                                set(Calendar.DAY_OF_WEEK, closeTime.get(Calendar.DAY_OF_WEEK))
                                set(Calendar.HOUR_OF_DAY, closeTime.get(Calendar.HOUR_OF_DAY))
                                set(Calendar.MINUTE, closeTime.get(Calendar.MINUTE))
                            }

                            (it.fullDay && (orderTime.get(Calendar.DAY_OF_WEEK) ==
                                startTime.get(Calendar.DAY_OF_WEEK))) ||
                                (orderTime.after(startTime) && orderTime.before(endTime))
                        }
                        // True only when no entry matched; this becomes outsidePrilaNor.
                        isOutletActive = currentHours.isEmpty()
                    }
                    orders.add(
                        OrderModel(
                            orderId = order.orderId,
                            acquirementId = order.acquirementId,
                            orderType = order.orderType,
                            orderSubType = order.orderSubType,
                            buyerId = order.buyerId,
                            buyerName = order.buyerName,
                            shopId = order.shopId,
                            shopName = order.shopName,
                            orderAmount = order.orderAmount.toAmount(),
                            orderCompletedTime = order.orderCompletedTime,
                            orderNumber = order.orderNumber,
                            status = order.status,
                            statusInfo = order.statusInfo,
                            extendInfo = order.extendInfo,
                            createdTime = order.createdTime,
                            modifiedTime = order.modifiedTime,
                            paidTime = order.paidTime,
                            orderItem = order.orderItems.map { it.toOrderItemModel() },
                            tableNumber = order.tableNumber,
                            orderPickupTime = order.orderPickupTime,
                            shippingInfo = try {
                                var shippingInfo: ShippingInfo? = null
                                if (order.shippingInfo != null) {
                                    shippingInfo = JsonParser().fromJson(
                                        ShippingInfo::class.java, JSONObject(order.shippingInfo).toString()
                                    )
                                }
                                shippingInfo
                            } catch (e: Exception) {
                                null
                            },
                            outsidePrilaNor = isOutletActive
                        )
                    )
                }
            }
            ViewState.SuccessState(orders, orderList.pagingInfo, orderList.serverTime)
        } else {
            ViewState.ErrorState(orderList.resultInfo.resultMessage)
        }
    }

    /**
     * The throwable is not inspected, so every stream error shows the same message.
     */
    private fun mapError(it: Throwable): ViewState = ViewState.ErrorState("Error Please Try Again")

}
