/*
 * Pairs each constant with a string key; the invoke operator lets callers write KEY() instead of
 * KEY.key.
 */
package id.dana.food.cashier.constants

enum class IntroConfigKey(val key: String) {
    CASH_OUT_ON_BOARDING_SECTIONS("cashier_cashout_onboarding_sections"),
    HOMEPAGE_TUTORIAL_SECTIONS("cashier_homepage_tutorial_sections"),
    INTRODUCTION_SLIDER_SECTION("cashier_introduction_slider_sections");

    operator fun invoke(): String {
        return key
    }
}
