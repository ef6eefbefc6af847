/*
 * Single constant; invoking it as CASHIER_USAGE_GUIDANCE_SECTIONS() returns its string key.
 */
package id.dana.food.cashier.constants

enum class SolreTecConfigKey(val key: String) {
    CASHIER_USAGE_GUIDANCE_SECTIONS("cashier_usage_guidance_sections");

    operator fun invoke(): String {
        return key
    }
}
