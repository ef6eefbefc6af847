package app.di2

import app.di.CoreComponent
import app.di3.CashierDataComponent
import app.orderdetail.di.OrderDetailComponent
import datacomponent.DanaFoodComponent
import di.component.UtilComponent
import id.dana.food.DanaFoodApplication

/**
 * This component combines the four parent interfaces, so it exposes all of their provisions.
 */
interface AppComponent : CoreComponent, CashierDataComponent, DanaFoodComponent, UtilComponent {
    fun inject(app: DanaFoodApplication)
    /**
     * This gives access to the order detail subgraph.
     */
    fun getOrderDetailComponent(): OrderDetailComponent
}
