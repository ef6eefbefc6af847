/*
 * No arguments are passed, so the listener holds whatever it needs to regenerate the code.
 */
package app.progress

/**
 * Told when a QR view's retry is tapped after its code failed to load; the listener regenerates
 * the code (cash-out QR, shared QR).
 */
interface ProgressCallback {
    fun onProgress()
}
