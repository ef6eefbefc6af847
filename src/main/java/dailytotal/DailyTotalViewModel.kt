/*
 * Callers start a load with requestDailyTotal and then observe viewState, which receives
 * DailyTotalState values; it inherits addDisposable from DisposableViewModel.
 */
package dailytotal

import androidx.lifecycle.LiveData
import viewmodel.DisposableViewModel

abstract class DailyTotalViewModel : DisposableViewModel() {

    abstract val viewState: LiveData<DailyTotalState>

    abstract fun requestDailyTotal(
        startDate: String?,
        shopIds: List<String>,
        endDate: String?
    )
}
