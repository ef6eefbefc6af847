/*
 * Two tracker labels; calling an entry as a function returns its label.
 */
package id.dana.food.baseutil.tracker

/**
 * This marks whether a decoded QR code is on-us or off-us.
 */
enum class QrDecodeTypeProperties(val value: String) {
    ON_US("On-us"),
    OFF_US("Off-us");

    operator fun invoke(): String = value
}
