package app.version.usecase

import app.callbacks.CashierMapper
import app.version.repository.AppVersionRepository
import id.dana.food.cashier.version.model.UpdateAvailability
import lx.i_2

class VersionChecker(
    val versionRepository: AppVersionRepository
) {

    /**
     * The repository result is mapped to UpdateAvailability by passing CashierMapper(6) to i_2's
     * e, so the caller receives the mapped value and never the raw app version.
     */
    fun getUpdateAvailability(): i_2<UpdateAvailability> {
        return this@VersionChecker.versionRepository.getAppVersion()
            .e(CashierMapper(6))
    }

}
