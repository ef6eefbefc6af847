package cashin

import account2.AccountEntityData
import androidx.test.core.app.ApplicationProvider
import app.welrino.WelriNoApi
import app.welrino.WelriNoRepository
import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.cancel.CancelPaymentRequest
import payment.cancel.CreatePaymentRequest
import server.SignIn
import java.math.BigDecimal

/** Over-the-counter cash-out through the app's WelriNoRepository: create a payment, then cancel it. */
@RunWith(RobolectricTestRunner::class)
class CashOutTest {

    @Test
    fun createdCashOutCanBeCancelled() = SignIn().asCashier().use { backend ->
        val repository = WelriNoRepository(ApplicationProvider.getApplicationContext(),
            SignIn.none(AccountEntityData::class.java), backend.retrofit.create(WelriNoApi::class.java))

        val created = repository.fetchCashoutStatus(
            CreatePaymentRequest("628111111111", "246810", MoneyBigDecimal(value = BigDecimal(50000)))).blockingGet()
        assertEquals("Cash out to Budi", created.additionalInfo?.description)

        val cancelled = repository.fetchCashoutBalance(
            CancelPaymentRequest(created.partnerReferenceNo!!, "628111111111", "customer left", null)).blockingGet()
        assertEquals("2004600", cancelled.responseCode)
        assertEquals(created.referenceNo, cancelled.originalReferenceNo)
    }
}
