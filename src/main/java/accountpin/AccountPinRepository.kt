/*
 * Returns a provider that makes a new VersionChecker on each get(), asking the version provider
 * every time.
 */
package accountpin

import app.version.usecase.VersionChecker
import version.repository.AppVersionRepository
import javax.inject.Provider

/**
 * Builds the version check (VersionChecker) over the app-version repository.
 */
object AccountPinRepository {
    @JvmStatic
    fun provider(versionProvider: Provider<AppVersionRepository>) =
        Provider { VersionChecker(versionProvider.get()) }
}
