package cashierdata

import android.content.Context
import app.di3.CashierDataComponent
import app.di3.CashierDataComponentAccessor

/**
 * The application's cashier data component, found from this Context.
 */
fun Context.getCashierDataComponent(): CashierDataComponent = CashierDataComponentAccessor.get(this)
