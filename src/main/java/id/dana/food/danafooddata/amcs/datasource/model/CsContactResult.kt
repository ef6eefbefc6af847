/*
 * Carries a single customer-service contact email as an immutable result value.
 */
package id.dana.food.danafooddata.amcs.datasource.model

data class CsContactResult(
    val email: String
)
