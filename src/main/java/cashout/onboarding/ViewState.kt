/*
 * Sealed set of states the onboarding presenter emits: loaded items, failure with its cause, or
 * loading.
 */
package cashout.onboarding

import introduction.Introduction

internal sealed class ViewState {

    data class SuccessGetOnBoardingContent(val items: List<Introduction>) : ViewState()

    data class Failed(val cause: Throwable) : ViewState()

    object Loading : ViewState()
}
