/*
 * Listener for print status messages and for the end of printing.
 */
package printer

interface PrintCallback {
    fun onMessage(message: String)
    fun onFinish()
}
