package app.di3

import app.di2.AppComponentImpl

interface CashierDataComponentProvider {
    /**
     * Returns the concrete graph. Callers rely on it also implementing CashierDataComponent.
     */
    fun getDataComponent(): AppComponentImpl
}
