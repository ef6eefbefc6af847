/*
 * Holds the unbind stream's error mapping as a static function, which Java callers reach without
 * going through INSTANCE.
 */
package app.auth2

import app.onboarding.ClearBindingState

/** What the unbind-account stream turns into, as BindedAccountPresenter maps it. */
object UnbindAccountLambda {
    object ErrorFallback {
        /** A failed unbind becomes ClearBindingFailed; the cause is not kept (the presenter's onErrorReturn does the same). */
        @JvmStatic
        fun from(error: Throwable): ClearBindingState = ClearBindingState.ClearBindingFailed
    }
}
