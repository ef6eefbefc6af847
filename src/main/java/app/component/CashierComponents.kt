/*
 * Looks up the cashier data component from the context and casts it to AppComponentImpl; a
 * component of any other type makes the cast throw ClassCastException.
 */
package app.component

import android.content.Context
import app.di2.AppComponentImpl
import app.di3.CashierDataComponentAccessor

/** The application's component as the settings screen holds it. */
typealias ComponentHolder = AppComponentImpl

object CashierComponents {
    /** The application's one component (it is also the cashier data component). */
    @JvmStatic
    fun getComponentHolder(context: Context): ComponentHolder = CashierDataComponentAccessor.get(context) as AppComponentImpl
}
