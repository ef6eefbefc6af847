package app.di3

interface CashierDataComponentProvider {
    /**
     * Returns the graph as the data component; the application returns its concrete graph.
     */
    fun getDataComponent(): CashierDataComponent
}
