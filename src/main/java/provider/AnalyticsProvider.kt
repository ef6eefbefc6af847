/*
 * Keeps no instance of its own: every get() asks the core component again through getDeviceInfo(),
 * typed here as ConfigProvider.
 */
package provider

import app.di.CoreComponent
import contract.ConfigProvider
import javax.inject.Provider

/**
 * The binding screen's graph: the core component's schedulers, for the binding presenter.
 */
class AnalyticsProvider(private val component: CoreComponent) : Provider<ConfigProvider> {
    override fun get(): ConfigProvider = component.getDeviceInfo()
}
