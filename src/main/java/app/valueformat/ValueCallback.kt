/*
 * Having one abstract method, it can be implemented by a Java lambda.
 */
package app.valueformat

/** Gives the label a chart shows for a value on its axis. */
interface ValueCallback {
    fun getFormattedValue(value: Float): String
}
