/*
 * Gets the app version from the split config source and falls back to the default source when that
 * stream errors.
 */
package version2

import id.dana.food.baseutil.enum_.ConfigSource
import id.dana.food.cashier.version.datasource.model.VersionResult

import version.VersionSource
import version.VersionSourceSelector
import version.repository.AppVersionRepository

import io.reactivex.Observable

class AppVersionRepositoryImpl(private val versionEntityDataFactory: VersionSourceSelector) :
  AppVersionRepository {
  override fun getAppVersion(): Observable<VersionResult> {
    // The default source's getAppVersion runs while this chain is built, but its stream is
    // subscribed only if the split stream errors.
    return splitConfigEntityData.getAppVersion()
      .onErrorResumeNext(defaultConfigEntityData.getAppVersion())
  }

  private val splitConfigEntityData: VersionSource by lazy {
    versionEntityDataFactory.select(ConfigSource.SPLIT)
  }
  private val defaultConfigEntityData: VersionSource by lazy {
    versionEntityDataFactory.select(ConfigSource.DEFAULT)
  }
}
