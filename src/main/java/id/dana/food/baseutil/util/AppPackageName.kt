/*
 * Holds app package identifiers, currently only WhatsApp's.
 */
package id.dana.food.baseutil.util

enum class AppPackageName(val value: String) {
    WHATSAPP("com.whatsapp"),
    ;

    operator fun invoke(): String = value
}
