/*
 * Carries one payment request's QR content, issuer, amount, title, store id, scanner info and
 * additional details.
 */
package id.dana.food.cashier.payment.datasource.network.model.request

data class PaymentSnapCpmRequest(
    val qrContent: String,
    val cpmIssuer: String,
    val amount: MoneyBigDecimal,
    val title: String,
    val externalStoreId: String,
    val scannerInfo: PaymentScannerInfoRequest,
    val additionalInfo: AdditionalInfoPaymentSnapCpm
)
