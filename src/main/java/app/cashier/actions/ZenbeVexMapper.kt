/*
 * Acts as one of three callbacks, chosen by the types of its two values. It can be an Rx action
 * that postpones PIN creation for a user, an Rx function that starts a payment for a shop id, or a
 * critical section that reports whether a transport context has pending events. Each method casts
 * oneToOne1 and oneToOne0 to its own types.
 */
package app.cashier.actions

import app.account2.AccountRepository
import id.dana.food.cashier.payment.datasource.network.model.request.AdditionalInfoPaymentSnapCpm
import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentScannerInfoRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentSnapCpmRequest
import java.math.BigDecimal
import java.math.RoundingMode
import app.payment.param.ZenbeVexParam
import app.location.DevicePaymentShopDependencies
import app.callbacks.DataClearer as ActionDispatcher
import util.common.DeviceInfo as DeviceNetworkInfo
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import transport.TransportContext
import transport.Uploader
import transport.guard.SynchronizationGuard

class ZenbeVexMapper(
    val oneToOne1: Any,
    val oneToOne0: Any
) : SynchronizationGuard.CriticalSection, Action, Function<Any, Any?> {

    override fun run() {
        val receiver = oneToOne1 as AccountRepository
        val userId = oneToOne0 as String
        receiver.accountStorage.postponePinCreation(userId)
    }

    /**
     * An empty shop id yields an erroring Single instead of a request. Otherwise the amount is set
     * to two decimals, rounding half up (10000 becomes 10000.00). The request also carries the
     * shop name in its description, the device id, the local IP address and the app version.
     */
    override fun apply(socket: Any): Any? {
        val receiver = oneToOne1 as DevicePaymentShopDependencies
        val param = oneToOne0 as ZenbeVexParam
        val shopId = socket as String

        return if (shopId.isEmpty())
            Single.error<Any>(Throwable())
        else {
            val payment = receiver.paymentRepository.paySnapCpm(
                PaymentSnapCpmRequest(
                    param.authCode,
                    param.cpmIssuer,
                    MoneyBigDecimal(
                        value = BigDecimal
                            .valueOf(param.value)
                            .setScale(2, RoundingMode.HALF_UP)
                    ),
                    "Pay to ${param.shopName}",
                    shopId,
                    PaymentScannerInfoRequest(
                        receiver.deviceInformationProvider.deviceId,
                        DeviceNetworkInfo.getLocalIpAddress(),
                        param.appVersion
                    ),
                    AdditionalInfoPaymentSnapCpm()
                )
            )
            // The payment's result is mapped through ActionDispatcher, which is given the shop id
            // and the value 6.
            SingleMap(payment, ActionDispatcher(shopId, 6))
        }

    }

    /**
     * Returns the store's pending-events answer as the critical section's result.
     */
    override fun execute(): Any? {
        val receiver = oneToOne1 as Uploader
        val transportContext = oneToOne0 as TransportContext
        return receiver.store.hasPendingEvents(transportContext)
    }
}
