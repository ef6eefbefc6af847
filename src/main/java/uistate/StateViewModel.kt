/*
 * Base for view models that expose UiState through LiveData and reload on refresh.
 */
package uistate

import androidx.lifecycle.LiveData
import viewmodel.DisposableViewModel

abstract class StateViewModel : DisposableViewModel() {

    abstract fun getStateLiveData(): LiveData<UiState>

    abstract fun refresh()
}
