/*
 * A named (String) -> Unit that passes the text to the wrapped lambda unchanged.
 */
package app.scanner

/**
 * Hands a decoded barcode's text on to the given callback.
 */
class ResultCallbackAdapter(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) = callback(text)
}
