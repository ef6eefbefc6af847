/*
 * The two outcomes of loading the help center config: the loaded model, or the failure cause.
 */
package help.center

import helpmodel.HelpCenterConfig as HelpCenterConfigResponse

sealed class HelpCenterState {
    data class Success(val helpCenterModel: HelpCenterConfigResponse) : HelpCenterState()
    data class Failed(val cause: Throwable) : HelpCenterState()
}
