/*
 * Source that emits the app's version result as an Observable.
 */
package version

import id.dana.food.cashier.version.datasource.model.VersionResult
import io.reactivex.Observable

interface VersionSource {
    fun getAppVersion(): Observable<VersionResult>
}
