/*
 * Two entry points: a picked bitmap goes to decodeImage, and a code's already-read text goes to
 * decodeText. Subclasses implement both.
 */
package app.telvetro

import android.graphics.Bitmap
import viewmodel.SchedulerViewModel

/**
 * The cash-in scanner's view model: decodes a picked image to text and a code's text to the
 * customer's cash-in info; the states are published on liveData.
 */
abstract class QrisDecodeViewModel : SchedulerViewModel<ViewState>() {

    abstract fun decodeImage(bitmap: Bitmap)

    abstract fun decodeText(qrcode: String)
}
