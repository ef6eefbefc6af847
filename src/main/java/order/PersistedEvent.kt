/*
 * Extending OnPrintListener.Stub makes this a Binder object that the printer service can call
 * back; neither callback does anything.
 */
package order

import com.usdk.apiservice.aidl.printer.OnPrintListener

/**
 * The kitchen receipt's print listener. The receipt is printed and left: neither its end nor a
 * printer error is reported to the screen.
 */
class PersistedEvent : OnPrintListener.Stub() {
    override fun onFinish() {}

    override fun onError(error: Int) {}
}
