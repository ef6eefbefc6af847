/*
 * Supplies the ConfigProvider by calling the core component's getDeviceInfo() on each get(); no
 * value is kept between calls.
 */
package menudiscountdi

import app.di.CoreComponent
import contract.ConfigProvider
import javax.inject.Provider

/**
 * The menu discount screen's graph: the schedulers (ConfigProvider) the core component exposes.
 */
class CoreComponentProvider(private val component: CoreComponent) : Provider<ConfigProvider> {
    override fun get(): ConfigProvider = component.getDeviceInfo()
}
