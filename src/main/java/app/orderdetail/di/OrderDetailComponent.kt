package app.orderdetail.di

import worker2.DelegatingWorkerFactory

/**
 * What AppComponent.getOrderDetailComponent() hands to WorkManager's Configuration.Builder as its
 * worker factory: the app's DelegatingWorkerFactory (AppComponentImpl.workerFactory()).
 */
typealias OrderDetailComponent = DelegatingWorkerFactory
