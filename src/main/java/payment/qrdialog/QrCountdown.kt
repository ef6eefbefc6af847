/*
 * Lets the QR sheet stop or restart a countdown without depending on its implementation.
 */
package payment.qrdialog

interface QrCountdown {
    fun stopCountdown()
    fun refresh()
}
