package app.version.usecase

import app.callbacks.CashierMapper
import version.repository.AppVersionRepository
import id.dana.food.cashier.version.model.UpdateAvailability
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

@Suppress("UNCHECKED_CAST")
class VersionChecker(
    val versionRepository: AppVersionRepository
) {

    /**
     * The repository result is mapped to UpdateAvailability by passing CashierMapper(6) to Observable's
     * flatMap, so the caller receives the mapped value and never the raw app version.
     */
    fun getUpdateAvailability(): Observable<UpdateAvailability> {
        return this@VersionChecker.versionRepository.getAppVersion()
            .flatMap(CashierMapper(6) as Function<Any?, ObservableSource<UpdateAvailability>>)
    }

}
