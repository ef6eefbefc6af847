/*
 * get() calls component.getDeviceInfo() on every request and stores nothing itself.
 */
package menudetaildi

import app.di.CoreComponent
import contract.ConfigProvider
import javax.inject.Provider

/**
 * The menu detail screen's graph: the schedulers (ConfigProvider) the core component exposes.
 */
class CoreProvider(private val component: CoreComponent) : Provider<ConfigProvider> {
    override fun get(): ConfigProvider = component.getDeviceInfo()
}
