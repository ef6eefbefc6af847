package payment2

import app.payment.CancelPaymentResult
import app.payment.CreatePaymentResult
import app.payment.mapping.ResponseMapper
import payment.response.CancelPaymentResponse
import payment.response.CreatePaymentResponse

/** The create-payment response as the screen shows it (ResponseMapper's kind 5). */
fun CreatePaymentResponse.toCreatePaymentResult(): CreatePaymentResult = ResponseMapper(5).apply(this) as CreatePaymentResult

/** The cancel-payment response as the screen shows it, field for field. */
fun CancelPaymentResponse.toCancelPaymentResult(): CancelPaymentResult = CancelPaymentResult(
    responseCode = responseCode,
    responseMessage = responseMessage,
    originalPartnerReferenceNo = originalPartnerReferenceNo,
    originalReferenceNo = originalReferenceNo,
    originalExternalId = originalExternalId,
    cancelTime = cancelTime,
    transactionDate = transactionDate,
)
