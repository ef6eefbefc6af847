/*
 * Contract for reading the version limits as a stream.
 */
package version.repository

import id.dana.food.cashier.version.datasource.model.VersionResult
import io.reactivex.Observable

/**
 * The latest and minimum app versions, from the feature-flag config or the built-in default.
 */
interface AppVersionRepository {
    /**
     * Callers subscribe and receive VersionResult values; the interface does not fix how many.
     */
    fun getAppVersion(): Observable<VersionResult>
}
