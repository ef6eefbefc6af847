package app.cashier.scanner

import app.telvetro.ViewState

/** A decoded QR image's text as the scanner's state. */
fun mapDecodedText(qrcode: String): ViewState = ViewState.SuccessDecodeBitmap(qrcode)
