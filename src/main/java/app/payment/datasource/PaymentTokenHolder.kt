/*
 * Contract to set, read and clear one CashInToken; getToken may return null.
 */
package app.payment.datasource

import app.cashin.CashInToken

interface PaymentTokenHolder {
    fun setToken(data: CashInToken)
    fun clear()
    fun getToken(): CashInToken?
}
