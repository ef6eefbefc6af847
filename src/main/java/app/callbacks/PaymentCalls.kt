package app.callbacks

import app.cashier2.CashierApi
import app.cashin.CashInToken
import app.cashin2.CashInRepositoryImpl
import app.payment.datasource.PaymentTokenHolder
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult
import io.reactivex.Single

/** The shop's payment QRIS, as the cash-out QR is made from it (the static QRIS, with no amount). */
internal fun CashierApi.fetchPaymentInfo(): Single<GenerateQrisResult> = generateDefaultQris()

/** Where the cash-in repository keeps the cash-in token it fetched. */
internal val CashInRepositoryImpl.tokenStore: PaymentTokenHolder
    get() = cashInTokenStorage

/** Keeps the token, replacing the one kept before. */
internal fun PaymentTokenHolder.saveToken(token: CashInToken) = setToken(token)
