/*
 * Keeps only the util component, exposed as a public val, and forwards each get() to
 * getAppVersionRepository() without caching.
 */
package providers

import di.component.UtilComponent
import version.repository.AppVersionRepository
import javax.inject.Provider

/**
 * Hands a screen's graph the app-version repository that the application's component holds.
 */
class AppDataProvider(val component: UtilComponent) : Provider<AppVersionRepository> {
    override fun get(): AppVersionRepository = component.getAppVersionRepository()
}
