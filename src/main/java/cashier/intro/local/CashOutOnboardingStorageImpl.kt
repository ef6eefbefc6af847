/*
 * Keeps the cash-out onboarding flag for each user in encrypted preferences, stored as one boolean
 * per user id.
 */
package cashier.intro.local

import android.content.Context
import app.security.EncryptedPreferences
import app.security.SecurityGuardFacade

class CashOutOnboardingStorageImpl(context: Context,
    securityGuardFacade: SecurityGuardFacade) : CashOutOnboardingStorage {

    /**
     * The file name is fixed, so every user shares this file and users are told apart only by the
     * key prefix.
     */
    val preferences =
        EncryptedPreferences(context, "id.dana.food.cashoutonboardingproduction", securityGuardFacade)

    // Stores false so the onboarding is no longer shown to this user.
    override fun resetCashOutOnboarding(userId: String) {
        preferences.putBoolean("${userId}_cash_out_on_boarding", false)
    }

    /**
     * With no stored value or a null read the result is true, so onboarding shows until
     * resetCashOutOnboarding is called.
     */
    override fun shouldShowCashOutOnboarding(userId: String): Boolean =
        preferences.getBoolean("${userId}_cash_out_on_boarding", true) ?: true
}
