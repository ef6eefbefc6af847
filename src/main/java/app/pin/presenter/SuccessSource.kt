package app.pin.presenter

import app.result.ViewState
import lx.r_2
import lx.t_2

/**
 * Single source that always emits ViewState.Ready and never fails.
 */
class SuccessSource : t_2<ViewState> {
    override fun b(observer: r_2<in ViewState>) {
        observer.onSuccess(ViewState.Ready)
    }
}
