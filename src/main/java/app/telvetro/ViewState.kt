/*
 * Loading and Cancelled are single objects compared by identity; the data classes compare by their
 * one field.
 */
package app.telvetro

import app.payment.result.DecodeQrisInfo

/**
 * The states of the cash-in scanner: decoding, a picked image read to text (or not), the
 * customer's code decoded by the server, a code that is not a cash-in code, or a failure.
 */
sealed class ViewState {
    object Loading : ViewState()
    data class SuccessDecodeBitmap(val result: String) : ViewState()
    /**
     * Failures to read an image have their own state, separate from Failed.
     */
    data class FailedDecodeBitmap(val cause: Throwable) : ViewState()
    data class SuccessDecodeQris(val decodeQrisInfo: DecodeQrisInfo) : ViewState()
    object Cancelled : ViewState()
    data class Failed(val cause: Throwable) : ViewState()
}
