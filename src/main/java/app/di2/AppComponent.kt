package app.di2

import app.di.CoreComponent
import app.di3.CashierDataComponent
import datacomponent.DanaFoodComponent
import di.component.UtilComponent
import id.dana.food.DanaFoodApplication
import worker2.DelegatingWorkerFactory

/**
 * This component combines the four parent interfaces, so it exposes all of their provisions.
 */
interface AppComponent : CoreComponent, CashierDataComponent, DanaFoodComponent, UtilComponent {
    fun inject(app: DanaFoodApplication)
    /**
     * The worker factory WorkManager's configuration takes (HeartBitWorker).
     */
    fun workerFactory(): DelegatingWorkerFactory
}
