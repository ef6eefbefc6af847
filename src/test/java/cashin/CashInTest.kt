package cashin

import id.dana.food.basenetwork.http.interceptor.AuthorizationType.BEARER_TOKEN
import id.dana.food.cashier.payment.datasource.network.model.request.ConsultQrisCashInAdditionalInfo
import id.dana.food.cashier.payment.datasource.network.model.request.ConsultQrisCashInRequest
import id.dana.food.cashier.payment.datasource.network.model.request.DecodeQrisRequest
import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInAdditionalInfo
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInRequest
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInStatusRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import server.SignIn
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pay.qris.QrisPaymentApi
import java.math.BigDecimal

/**
 * Cash-in through the app's QrisPaymentApi: the customer's scanned code is decoded, the cash-in
 * consulted, made with a fresh token, and its status read back as completed.
 */
@RunWith(RobolectricTestRunner::class)
class CashInTest {

    @Test
    fun scannedCodeLeadsToACompletedCashIn() = SignIn().asCashier().use { backend ->
        val api = backend.retrofit.create(QrisPaymentApi::class.java)
        val amount = MoneyBigDecimal(value = BigDecimal(25000))

        val decoded = api.decodeQris(DecodeQrisRequest("00020101021240550016ID.DANA.WWW0118628111111111", "CASH_IN"), BEARER_TOKEN).blockingGet()
        val customer = decoded.extendInfo.phoneNumber!!
        val consult = api.consultQrisCashIn(ConsultQrisCashInRequest(customer, amount,
            ConsultQrisCashInAdditionalInfo("BALANCE", qrisCacheKey = decoded.extendInfo.tcicoCacheKey)), BEARER_TOKEN).blockingGet()
        assertEquals("Budi", consult.customerName)

        val token = api.fetchCashInToken(BEARER_TOKEN).blockingGet().token
        val cashIn = api.createQrisCashIn(QrisCashInRequest(customer, amount, "EXT-SHOP-1",
            QrisCashInAdditionalInfo("BALANCE", qrisCacheKey = decoded.extendInfo.tcicoCacheKey), token), BEARER_TOKEN).blockingGet()
        val status = api.checkQrisCashInStatus(QrisCashInStatusRequest(cashIn.partnerReferenceNo,
            cashIn.referenceNo!!, cashIn.externalId), BEARER_TOKEN).blockingGet()

        assertEquals("00", status.latestTransactionStatus)
        assertEquals(BigDecimal(25000), status.amount.value)
    }
}
