/*
 * Property names attached to cashier QR-scan tracking events, covering decode timing, QR source,
 * decode result and camera light.
 */
package id.dana.food.baseutil.tracker

enum class CashierScanQrProperties(val value: String) {
    QR_DECODE_DURATION("QR Decode Duration"),
    QR_RESULT_DURATION("QR Result Duration"),
    QR_SOURCE("QR Source"),
    QR_DECODE_RESULT_TYPE("QR Decode Result Type"),
    QR_DECODE_RESULT("QR Decode Result"),
    CAMERA_LIGHT_TURNED_ON("Camera Light Turned On");

    /**
     * Calling a constant, e.g. QR_SOURCE(), yields "QR Source".
     */
    operator fun invoke(): String = value
}
