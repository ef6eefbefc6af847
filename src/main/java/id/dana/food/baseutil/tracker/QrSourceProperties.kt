/*
 * Labels telling whether a scanned QR came from the gallery or the camera.
 */
package id.dana.food.baseutil.tracker

enum class QrSourceProperties(val value: String) {
    GALLERY("Gallery"),
    SCAN("Scan"),
    ;

    operator fun invoke(): String = value
}
