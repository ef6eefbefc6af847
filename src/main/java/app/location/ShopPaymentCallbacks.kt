/*
 * Packs several unrelated RxJava callbacks into one class. apply is a Function whose body is
 * chosen by kind, while accept and run ignore kind and cast owner and argument to one fixed pair
 * of types each. For kinds 0 and 1, apply receives a shop id string. An empty id yields a failed
 * Single; otherwise apply calls the cashier API to cancel a Snap CPM payment or create a payment
 * link, and maps the response. Any other kind passes a BaseResponse to the order-status update
 * mapper. Pairing a kind with the wrong owner or argument fails with ClassCastException.
 */
package app.location

import app.peldetix.PeldeTixRepository
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.payment.datasource.network.model.request.CancelSnapCpmRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentEnvInfoRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentLinkRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentOrderAmountRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentOrderRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentShopInfoRequest
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import io.reactivex.Single
import app.order.viewmodel.OrderStatusViewModel
import cashier.mapper.ResultMapper as PaymentLinkMapper
import app.payment.model.OrderParam
import app.payment.model.ZenbeVexCancelParam
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.home.factory.AuthRepositoryImpl as ShopInfoRepositoryImpl
import app.cashier.actions.CallbackDispatcher as ShopIdMapper
import io.reactivex.internal.operators.single.SingleMap

/**
 * Shared callback; [kind] selects which body [apply] runs.
 */
class ShopPaymentCallbacks(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val argument: Any
) : Function<Any, Any>, Consumer<Any>, Action {
    override fun apply(it: Any): Any = when (kind) {
        0 -> (owner as PaymentShopDependencies).run {
            (argument as ZenbeVexCancelParam).let { params ->
                if ((it as String).isEmpty()) {
                    // An empty shop id becomes a failed Single carrying a bare Throwable, so no
                    // request is sent with a blank id.
                    Single.error(Throwable())
                } else {
                    // The cancel response is mapped by ShopIdMapper, which receives the shop id
                    // and kind 4.
                    SingleMap(
                        paymentRepository.cancelSnapCpm(
                            CancelSnapCpmRequest(
                                params.merchantTransId ,
                                params.cancelReason ,
                            )
                        ) ,
                        ShopIdMapper(it, 4) ,
                    )
                }
            }
        }

        1 -> (owner as ShopPaymentDependencies).run {
            (argument as OrderParam).let { params ->
                if ((it as String).isEmpty()) {
                    Single.error(Throwable())
                } else {
                    // The amount is sent multiplied by 100, so 25 is sent as 2500, and the title
                    // is "Pay to " followed by the shop name.
                    SingleMap(
                        paymentRepository.createPaymentLink(
                            PaymentLinkRequest(
                                envInfo =
                                PaymentEnvInfoRequest() ,
                                order =
                                PaymentOrderRequest(
                                    orderAmount =
                                    PaymentOrderAmountRequest(
                                        value = params.amount.times(
                                            100L
                                        ) ,
                                    ) ,
                                    orderTitle =
                                    "Pay to ${
                                        params.shopName
                                    }" ,
                                ) ,
                                shopInfo =
                                PaymentShopInfoRequest(
                                    externalShopId =
                                    it
                                ) ,
                            )
                        ) ,
                        PaymentLinkMapper(9) ,
                    )
                }
            }
        }

        else -> OrderStatusViewModel.UpdateOrderStatusAction.mapUpdateResult(
            owner as OrderStatusViewModel ,
            argument as String ,
            it as BaseResponse<*> ,
        )
    }

    /**
     * Stores the result's shop id paired with the argument string. A null or empty shop id leaves
     * storage untouched.
     */
    override fun accept(it: Any) {
        (owner as ShopInfoRepositoryImpl).apply {
            (argument as String).let { params ->
                (it as ShopResult).apply {
                    if (!shopId.isNullOrEmpty()) {
                        accountStorage.saveShopIds(
                            shopId to params ,
                        )
                    }
                }
            }
        }
    }

    /**
     * Writes the argument list to the owner's storage when the Action runs; the list's element
     * type is not checked.
     */
    override fun run() {
        (owner as PeldeTixRepository).apply {
            (argument as List<*>).let { params ->
                peldeTixStorage.savePeldeTix(
                    params ,
                )
            }
        }
    }


}
