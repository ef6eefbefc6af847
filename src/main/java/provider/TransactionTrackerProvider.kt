/*
 * Each get() forwards to the core component's getDeviceInfo(), typed as ConfigProvider, with
 * nothing cached in the provider.
 */
package provider

import app.di.CoreComponent
import contract.ConfigProvider
import javax.inject.Provider

/**
 * The transaction history screen's graph: the schedulers (ConfigProvider) the core component exposes.
 */
class TransactionTrackerProvider(private val component: CoreComponent) : Provider<ConfigProvider> {
    override fun get(): ConfigProvider = component.getDeviceInfo()
}
