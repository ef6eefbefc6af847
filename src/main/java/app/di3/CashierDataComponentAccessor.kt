/*
 * Finds the CashierDataComponent through the application context; the named functions all forward
 * to get.
 */
package app.di3

import android.content.Context

object CashierDataComponentAccessor {
    @JvmStatic
    operator fun get(context: Context): CashierDataComponent {
        // Throws IllegalStateException with this message when the application isn't a
        // CashierDataComponentProvider. No result is cached between calls.
        check(context.applicationContext is CashierDataComponentProvider) { "CashierDataComponent not correctly set" }
        return (context.applicationContext as CashierDataComponentProvider).getDataComponent()
    }

    // The screens reach the same lookup under these names too.
    @JvmStatic
    fun getDataComponent(context: Context): CashierDataComponent = get(context)

    @JvmStatic
    fun getCashierDataComponent(context: Context): CashierDataComponent = get(context)

    @JvmStatic
    fun dataComponent(context: Context): CashierDataComponent = get(context)
}
