/*
 * Holds only the util component; every get() calls getFeatureComponent() on it, typed as
 * AccountRepository, and caches nothing.
 */
package provider

import app.account5.AccountRepository
import di.component.UtilComponent
import javax.inject.Provider

/**
 * The binding screen's graph: the util component's account repository.
 */
class ApiProvider(private val component: UtilComponent) : Provider<AccountRepository> {
    override fun get(): AccountRepository = component.getFeatureComponent()
}
