/*
 * Chooses which PaymentDataSource implementation callers use, from the two repositories it holds.
 */
package app.payment.datasource

import app.cashier.mock.MockCashierRepository
import id.dana.food.baseutil.enum_.ConfigSource
import pay.qris.QrisPaymentRepository

class PaymentDataSourceProvider(
    val mockPaymentEntityData: MockCashierRepository,
    val networkPaymentEntityData: QrisPaymentRepository
) {

    /**
     * MOCK and NETWORK return the same held instances on every call; any other ConfigSource throws
     * UnsupportedOperationException.
     */
    fun getPaymentDataSource(configSource: ConfigSource): PaymentDataSource {
        return when (configSource) {
            ConfigSource.MOCK -> mockPaymentEntityData
            ConfigSource.NETWORK -> networkPaymentEntityData
            else -> throw UnsupportedOperationException()
        }
    }
}
