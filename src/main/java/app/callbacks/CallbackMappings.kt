package app.callbacks

import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.rejection.cancelorder.datasource.network.model.CancelOrderResult
import order.rejection.CancelOrderAction
import orderdetail.HelpUrlLambda
import order.OrderState
import orderupdate.OrderUpdateState

/** A fetched help URL as the order detail state (HelpUrlLambda's own success mapping). */
fun HelpUrlLambda.Companion.mapSuccess(url: String): OrderState = HelpUrlLambda.mapHelpUrl(url)

/**
 * A cancel response as the rejection screen's state: Idle when the body reports success, else Failure
 * (as OrderRejectionPresenter.requestCancellation maps it).
 */
fun CancelOrderAction.mapResponse(response: BaseResponse<*>): OrderUpdateState =
    if ((response.body as CancelOrderResult).success) OrderUpdateState.Idle else OrderUpdateState.Failure
