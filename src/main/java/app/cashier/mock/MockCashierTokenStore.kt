/*
 * Persists one CashInToken as Gson JSON under the key cashInToken in an EncryptedPreferences
 * store, and reads it back on demand.
 */
package app.cashier.mock

import android.content.Context
import app.cashin.CashInToken
import app.payment.datasource.PaymentTokenHolder
import app.security.EncryptedPreferences
import app.security.SecurityGuardFacade
import com.google.gson.Gson

class MockCashierTokenStore(context: Context, securityGuardFacade: SecurityGuardFacade) :
    PaymentTokenHolder {
    val storage: EncryptedPreferences = EncryptedPreferences(
        context,
        "id.dana.food.cashInTokenproduction", securityGuardFacade
    )

    override fun clear() {
        // Blanks the key through the raw prefs instead of removing it, and getToken treats that
        // empty value as no token.
        storage.prefs.edit().putString("cashInToken", "").apply()
    }

    override fun getToken(): CashInToken? {
        // A missing entry and the empty string left by clear both give null without calling Gson.
        val decryptedString = storage.getDecryptedString("cashInToken")
        val cashInToken: CashInToken?
        if (decryptedString != null && decryptedString.length != 0) {
            cashInToken = Gson().fromJson(decryptedString, CashInToken::class.java)
        } else {
            cashInToken = null
        }
        return cashInToken
    }

    override fun setToken(token: CashInToken) {
        val cashinToken = Gson().toJson(token)
        storage.putString("cashInToken", cashinToken)
    }
}
