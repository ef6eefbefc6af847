/*
 * Each constant carries value, the string sent for it in the request; the constant's own name is
 * not what gets sent.
 */
package id.dana.food.cashierapp.zenbevex.enum_

/**
 * Whose wallet issued the customer's payment code, as the CPM payment request names it: ON_US for
 * a code issued by DANA itself (its NNS 93600915 in the code's tag 5A), OFF_US for any other issuer.
 */
enum class ZenbeVexIssuerParam(val value: String) {
    ON_US("DANA"),
    OFF_US("OTHERS"),
}
