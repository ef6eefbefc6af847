/*
 * Wraps one help URL string as an immutable result value.
 */
package id.dana.food.danafooddata.amcs.datasource.model

data class HelpUrlResult(
    val url: String
)
