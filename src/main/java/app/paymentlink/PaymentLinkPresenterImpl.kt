/*
 * Turns a request for a payment link into a stream of view states for the sheet. Each request
 * first emits Idle, then either Success with the link details or Failed with the error. When a
 * shop is given, its name goes straight into the order. Otherwise the default shop is fetched
 * first, and its name is used in both the order and the result. The presenter also builds and
 * dispatches the link-generation tracking event.
 */
package app.paymentlink

import app.location.ShopPaymentDependencies
import app.payment.model.OrderParam
import app.payment.result.CheckoutInfo
import app.tracking.EventDispatch.dispatchAll
import analytics.MixpanelEvent
import contract.ConfigProvider
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.EventProperty
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import org.json.JSONObject
import payment.link.PaymentLinkInfo
import paymentlink.PaymentLinkCallback
import paymentlink.PaymentLinkState as ViewState
import shop.model.ShopDetailModel
import shop2.ShopRepositoryProvider

class PaymentLinkPresenterImpl(
    private val appSchedulers: ConfigProvider,
    private val getPaymentLink: ShopPaymentDependencies,
    private val getDefaultShopDetails: ShopRepositoryProvider
) : PaymentLinkCallback() {

    override fun scheduler(): ConfigProvider = appSchedulers

    override fun onItemSelected(amount: Int, shop: ShopDetailModel?) {
        if (shop != null) {
            // onErrorReturn turns any error into a Failed state, so the view receives a final
            // state instead of an error.
            subscribeTo(subscribeOnScheduler {
                getPaymentLink.invoke(OrderParam(amount, shop.mainName)).map {
                    it.mapShopDetails(shop).toViewState()
                }.onErrorReturn {
                    it.toViewState()
                }.toObservable().startWith(ViewState.Idle)
            }, null)
        } else {
            subscribeTo(subscribeOnScheduler {
                // Both steps are chained, so if the shop lookup fails, the link request is never
                // made and the stream ends in Failed.
                getDefaultShopDetails.shopRepository.getShop().flatMap { shopResult ->
                    getPaymentLink.invoke(OrderParam(amount, shopResult.mainName ?: "")).map {
                        it.mapShopDetails(shopResult)
                    }
                }.map {
                    it.toViewState()
                }.onErrorReturn {
                    it.toViewState()
                }.toObservable().startWith(ViewState.Idle)
            }, null)
        }
    }

    override fun onLinkFailed(builder: MixpanelEvent.MixpanelEventBuilder, source: String) {
        // The event name is fixed, and only the source property changes between calls.
        builder.apply {
            setName(EventKey.KASIR_PAY_LINK_GENERATE.invoke())
            setProperties(JSONObject().apply {
                put(EventProperty.SOURCE.invoke(), source)
            })
        }.build().also {
            dispatchAll(it)
        }
    }

    private fun PaymentLinkInfo.toViewState(): ViewState {
        return ViewState.Success(this)
    }

    private fun Throwable.toViewState(): ViewState {
        return ViewState.Failed(this)
    }

    companion object {

        fun CheckoutInfo.mapShopDetails(shop: ShopDetailModel) =
            PaymentLinkInfo(
                checkoutUrl,
                shop.mainName,
                merchantTransId
            )

        /**
         * This overload is used for the default shop, where the name may be null. A null name
         * becomes empty.
         */
        fun CheckoutInfo.mapShopDetails(shop: ShopResult) =
            PaymentLinkInfo(
                checkoutUrl,
                shop.mainName ?: "",
                merchantTransId
            )
    }
}
