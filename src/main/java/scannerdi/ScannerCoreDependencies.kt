/*
 * Hands out the ConfigProvider returned by the core component's getDeviceInfo, asking the
 * component again on each get().
 */
package scannerdi

import app.di.CoreComponent
import contract.ConfigProvider
import javax.inject.Provider

/**
 * The cash-in scanner's graph: the schedulers (ConfigProvider) the core component exposes.
 */
class ScannerCoreDependencies(private val component: CoreComponent) : Provider<ConfigProvider> {
    override fun get(): ConfigProvider = component.getDeviceInfo()
}
