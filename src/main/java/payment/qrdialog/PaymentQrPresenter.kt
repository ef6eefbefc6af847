/*
 * Generates a dynamic QRIS code for an amount, publishes its progress as QrisState values, and
 * sends an analytics event naming where generation was asked for. With a known shop, only the QR
 * is generated and then converted using that shop. Without one, a combined use case fetches the QR
 * together with shop details. Each stream emits Loading first and then a single Success or Failed,
 * because errors are turned into a Failed state instead of ending the stream.
 */
package payment.qrdialog

import qris2.toQrisPayment
import analytics.MixpanelEvent
import app.tracking.EventDispatch.dispatchAll
import app.payment.model.OrderParam
import app.payment.model.QrisInfo
import cashier.usecase.GenerateQrisDependencies
import cashier.usecase.GenerateQrisUseCase
import contract.ConfigProvider
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.EventProperty
import org.json.JSONObject
import qris.QrisPresenter
import qris.QrisState
import shop.model.ShopDetailModel
import javax.inject.Inject

class PaymentQrPresenter @Inject constructor(
    override val scheduler: ConfigProvider,
    private val generateDynamicQris: GenerateQrisUseCase,
    private val generateDynamicQrisAndShopDetails: GenerateQrisDependencies
) : QrisPresenter() {
    override fun onQrisLoaded(amount: Int, shop: ShopDetailModel?) {
        shop?.let {
            subscribeTo(subscribeOnScheduler {
                // The order is named by the shop's mainName, so amount 15000 for a shop named "A"
                // becomes OrderParam(15000, "A").
                generateDynamicQris.execute(OrderParam(amount, shop.mainName))
                    .map<QrisState> { qris -> QrisState.Success(qris.toQrisPayment(shop)) }
                    .onErrorReturn { QrisState.Failed(it) }
                    .toObservable()
                    .startWith(QrisState.Loading)
            }, null)
        } ?: run {
            subscribeTo(subscribeOnScheduler {
                generateDynamicQrisAndShopDetails.invoke(amount)
                    .map<QrisState> { (qris, shopDetail) -> QrisState.Success(qris) }
                    .onErrorReturn { QrisState.Failed(it) }
                    .toObservable()
                    .startWith(QrisState.Loading)
            }, null)
        }
    }

    override fun onQrisError(builder: MixpanelEvent.MixpanelEventBuilder, source: String) {
        // The event name is fixed to the QR-generate key, and only the source property varies
        // between callers.
        builder.name = EventKey.KASIR_PAY_QR_GENERATE.invoke()
        val jsonObject = JSONObject()
        jsonObject.put(EventProperty.SOURCE.invoke(), source)
        builder.properties(jsonObject)
        dispatchAll(builder.build())
    }
}
