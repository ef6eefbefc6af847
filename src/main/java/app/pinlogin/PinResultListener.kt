/*
 * Two callbacks that a PIN screen reports through, implemented by InputPinListener.
 */
package app.pinlogin

interface PinResultListener {
    fun onSuccess()
    fun onForgetPin()
}
