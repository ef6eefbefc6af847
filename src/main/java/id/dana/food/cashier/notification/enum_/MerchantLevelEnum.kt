/*
 * Maps each merchant level to its integer code: MERCHANT is 1 and SHOP is 2.
 */
package id.dana.food.cashier.notification.enum_

enum class MerchantLevelEnum(val merchantLevel: Int) {
    MERCHANT(1),
    SHOP(2)
}
