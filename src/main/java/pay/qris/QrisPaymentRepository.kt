/*
 * Implements PaymentDataSource by forwarding each call to QrisPaymentApi with a bearer-token tag
 * and passing the resulting Single through the base class's observeSafely. Most methods hand their
 * request straight through. The payment-link call first stamps the current device notification
 * token onto its request, and the three QRIS-generation methods share one builder that reads the
 * stored account to pick a shop id. The builder and the token lookup run when a method is called,
 * not when its Single is subscribed, so the account state they see is the one at call time.
 */
package pay.qris

import account2.AccountErrorHandler
import account2.AccountEntityData
import account.AccountStorage
import android.content.Context
import app.payment.datasource.PaymentDataSource
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.payment.datasource.network.enum_.BizType
import id.dana.food.cashier.payment.datasource.network.model.request.CancelSnapCpmRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ConsultQrisCashInRequest
import id.dana.food.cashier.payment.datasource.network.model.request.DecodeQrisRequest
import id.dana.food.cashier.payment.datasource.network.model.request.GenerateQrisRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ZenbeVexCancelRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ZenbeVexRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentLinkRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentSnapCpmRequest
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInRequest
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInStatusRequest
import id.dana.food.cashier.payment.datasource.network.model.response.CashInTokenResponse
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult
import io.reactivex.Single
import app.notification.NotificationRegistrar

/**
 * The context and preferenceAccountEntityData go only to AccountErrorHandler. The accountStorage
 * and notificationServiceFactory are read only by createPaymentLink and the QRIS builder.
 */
class QrisPaymentRepository(
    context: Context,
    preferenceAccountEntityData: AccountEntityData,
    private val paymentService: QrisPaymentApi,
    private val accountStorage: AccountStorage,
    private val notificationServiceFactory: NotificationRegistrar,
) : AccountErrorHandler(context, preferenceAccountEntityData), PaymentDataSource {

    /**
     * copy keeps every other field of the caller's request and replaces only
     * deviceNotificationToken, so any token the caller set is discarded.
     */
    override fun createPaymentLink(
        paymentLinkRequest: PaymentLinkRequest
    ) = paymentService.createPaymentLink(paymentLinkRequest.copy(
            deviceNotificationToken = notificationServiceFactory.getRegistrationToken()
    ), AuthorizationType.BEARER_TOKEN).safely()

    override fun decodeQris(
        decodeQrisRequest: DecodeQrisRequest
    ) = paymentService.decodeQris(decodeQrisRequest, AuthorizationType.BEARER_TOKEN).safely()

    /**
     * Passes amount and description on as orderAmount and orderTitle, with no bizType.
     */
    override fun generateQris(
        amount: Int?, reference: String?, description: String?
    ) = generateQrisWithFallback(
        amount = amount,
        reference = reference,
        description = description
    )

    override fun cancelZenbeVex(
        zenbeVexCancelRequest: ZenbeVexCancelRequest
    ) = paymentService.cancelZenbeVex(
        zenbeVexCancelRequest,
        AuthorizationType.BEARER_TOKEN
    ).safely()

    override fun payWithCpm(
        zenbeVexRequest: ZenbeVexRequest
    ) = paymentService.createZenbeVex(zenbeVexRequest, AuthorizationType.BEARER_TOKEN).safely()

    override fun getCashInToken(): Single<CashInTokenResponse> =
        paymentService.fetchCashInToken(
            AuthorizationType.BEARER_TOKEN
        ).safely()

    /**
     * No amount, title or bizType is set, so the request holds only the shop id and the
     * notification token.
     */
    override fun generateStaticQris() = generateQrisWithFallback()

    override fun consultQrisCashIn(
        consultQrisCashInRequest: ConsultQrisCashInRequest,
    ) = paymentService.consultQrisCashIn(
        consultQrisCashInRequest,
        AuthorizationType.BEARER_TOKEN
    ).safely()

    override fun getQrisCashInStatus(qrisCashInStatusRequest: QrisCashInStatusRequest) =
        paymentService.checkQrisCashInStatus(
            qrisCashInStatusRequest,
            AuthorizationType.BEARER_TOKEN
        ).safely()

    override fun cancelSnapCpm(cancelSnapCpmRequest: CancelSnapCpmRequest) =
        paymentService.cancelSnapCpm(
            cancelSnapCpmRequest,
            AuthorizationType.BEARER_TOKEN
        ).safely()

    override fun paySnapCpm(paymentSnapCpmRequest: PaymentSnapCpmRequest) =
        paymentService.createSnapCpmPayment(
            paymentSnapCpmRequest,
            AuthorizationType.BEARER_TOKEN
        ).safely()

    /**
     * Uses the same builder as the static QR, but with the CASHOUT_QRIS biz type and still no
     * amount.
     */
    override fun generateDynamicQris() = generateQrisWithFallback(bizType = BizType.CASHOUT_QRIS())

    override fun createQrisCashIn(qrisCashInRequest: QrisCashInRequest) =
        paymentService.createQrisCashIn(
            qrisCashInRequest,
            AuthorizationType.BEARER_TOKEN
        ).safely()

    /** The account error handling of the base class, for the singles every call returns. */
    private fun <T> Single<T>.safely(): Single<T> = observeSafely(this)

    /**
     * The builder lives in the companion as a private extension on the repository. It reaches the
     * instance's paymentService, accountStorage and notificationServiceFactory through its
     * receiver.
     */
    companion object {

        // Fails when no user is stored or the stored user has no encrypted id.
        private fun QrisPaymentRepository.generateQrisWithFallback(
            amount: Int? = null,
            reference: String? = null,
            description: String? = null,
            bizType: String? = null
        ): Single<GenerateQrisResult> {
            // With no stored account the call ends here. The error is returned as a Single, so
            // subscribers see onError and no request is made.
            val accountData = accountStorage.account
                ?: return Single.error(Throwable())
            // The request's one required field is the shop: the shop picked on the payment tab (the
            // user's stored default shop), else the stored user's first shop (an empty list counts
            // as a user without one).
            val encryptedId = accountStorage.getRalreRio(accountData.id).takeUnless { it.isNullOrEmpty() }
                ?: accountData.userData?.shopList?.firstOrNull().orEmpty()
            // Example: getRalreRio returns "", takeUnless turns it to null, and a shop list of
            // ["A", "B"] gives "A". With a null userData or an empty list, orEmpty yields "" and
            // this check sends control to the error branch.
            if (encryptedId.isNotEmpty()) {

                // Only this network Single goes through safely; the two early error Singles reach
                // the subscriber without it.
                return paymentService.generateQris(
                    GenerateQrisRequest(
                        shopId = encryptedId,
                        orderAmount = amount,
                        orderTitle = description,
                        bizType = bizType,
                        deviceNotificationToken = notificationServiceFactory.getRegistrationToken()
                    ),
                    AuthorizationType.BEARER_TOKEN
                ).safely()
            } else {
                return Single.error(Throwable())
            }
        }
    }
}
