/*
 * Replaces spaces and slashes with underscores: "My App/beta" becomes "My_App_beta".
 */
package app.payment.mapping

/** Values put in the Firebase user agent ("name/value" pairs joined by spaces) must hold neither. */
internal object UserAgentValues {
    @JvmStatic
    fun safe(value: String): String = value.replace(' ', '_').replace('/', '_')
}
