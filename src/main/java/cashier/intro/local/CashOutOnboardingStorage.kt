/*
 * Holds the per-user flag that decides whether the cash-out onboarding is shown.
 */
package cashier.intro.local

interface CashOutOnboardingStorage {

    fun resetCashOutOnboarding(userId: String)

    fun shouldShowCashOutOnboarding(userId: String): Boolean
}
