/*
 * Maps product names to fixed code strings, read by invoking the entry.
 */
package id.dana.food.cashier.transaction.enum_

enum class ProductCodes(val code: String) {
    KYB_CO("51051000101000100047"),
    KA("51051000101000100053");

    operator fun invoke(): String = code

}
