/*
 * Supplies the app version from constants in code rather than any lookup.
 */
package version.impl

import id.dana.food.cashier.version.datasource.model.VersionResult
import io.reactivex.Observable
import version.VersionSource

class AppVersionProvider : VersionSource {
    override fun getAppVersion(): Observable<VersionResult> {
        // Emits this one VersionResult and then completes, identical on every call.
        return Observable.just(
            VersionResult(
                1, 16, 0,
                1, 16, 0
            )
        )
    }
}
