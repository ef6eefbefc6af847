/*
 * Caches nothing: each get() calls getDeviceInfo() on the core component, typed as ConfigProvider.
 */
package repository

import app.di.CoreComponent
import contract.ConfigProvider
import javax.inject.Provider

/**
 * The keyboard activation screen's graph: the schedulers (ConfigProvider) the core component exposes.
 */
class KeyboardRepositoryModule(private val component: CoreComponent) : Provider<ConfigProvider> {
    override fun get(): ConfigProvider = component.getDeviceInfo()
}
