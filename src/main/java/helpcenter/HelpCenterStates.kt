/*
 * Static stream steps that turn a loaded help-centre config or an error into a view state and push
 * that state into the view model's LiveData.
 */
package helpcenter

import androidx.lifecycle.MutableLiveData
import help.center.HelpCenterState
import help.center.HelpCenterViewModel
import helpcenterdata.HelpCenterData

/** The help centre view model's stream steps, named by the merged mappers as HelpCenterViewModel.Callbacks. */
object HelpCenterStates {
    object Callbacks {
        /** A loaded config becomes the success state. */
        @JvmStatic
        fun toViewState(data: HelpCenterData): HelpCenterState = HelpCenterState.Success(data)

        /** A failed load becomes the failed state with its cause. */
        @JvmStatic
        fun toErrorState(cause: Throwable): HelpCenterState = HelpCenterState.Failed(cause)

        /** Publishes the state as the view model's new view state (on the main thread, as LiveData.value needs). */
        @JvmStatic
        fun postViewState(viewModel: HelpCenterViewModel, state: HelpCenterState) {
            (viewModel.getViewState() as MutableLiveData<HelpCenterState>).value = state
        }
    }
}
