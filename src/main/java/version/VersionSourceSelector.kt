/*
 * Picks the version source for a config source: the split source for SPLIT, the local provider for
 * DEFAULT.
 */
package version

import id.dana.food.baseutil.enum_.ConfigSource
import version.impl.AppVersionProvider
import split.SplitVersionSource

class VersionSourceSelector(
    private val splitVersionEntityData: SplitVersionSource,
    private val localVersionEntityData: AppVersionProvider,
) {
    fun select(configSource: ConfigSource): VersionSource {
        // Any ConfigSource other than SPLIT or DEFAULT throws UnsupportedOperationException.
        return when (configSource) {
            ConfigSource.SPLIT -> splitVersionEntityData
            ConfigSource.DEFAULT -> localVersionEntityData
            else -> throw UnsupportedOperationException()
        }
    }
}
