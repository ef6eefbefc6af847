/*
 * A Single source that hands Ready to each subscriber at once, synchronously, and never reports an
 * error.
 */
package app.pin.presenter

import app.result.Result as ViewState
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

class SuccessSource : SingleSource<ViewState> {
    override fun subscribe(observer: SingleObserver<in ViewState>) {
        observer.onSuccess(ViewState.Ready)
    }
}
