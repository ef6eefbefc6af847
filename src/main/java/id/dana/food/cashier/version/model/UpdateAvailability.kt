/*
 * Three update states: immediate, flexible, or no update available.
 */
package id.dana.food.cashier.version.model

enum class UpdateAvailability {
    IMMEDIATE,
    FLEXIBLE,
    NOT_AVAILABLE
}
