/*
 * Decides whether to show the share button by asking device info whether this is an Ingenico
 * device, then writes OrderState.CheckShareButton to the view model's view state on the main
 * scheduler.
 */
package orderdetail

import io.reactivex.disposables.Disposable
import order.OrderState

class IsIngenicoDeviceLambda(val viewModel: OrderDetailViewModel) : () -> Disposable {
    override fun invoke(): Disposable = viewModel.deviceInfo.isIngenicoDevice()
            .toObservable()
            .map { ingenicoDevice -> mapIngenicoDevice(ingenicoDevice) }
            .onErrorReturn { error -> mapError(error) }
            .subscribeOn(viewModel.appSchedulers.io)
            .observeOn(viewModel.appSchedulers.main)
            .subscribe(viewModel._viewState::setValue)

    companion object {
        // An Ingenico device gives false and hides the button, while any other device gives true.
        @JvmStatic private fun mapIngenicoDeviceResult(ingenicoDevice: Boolean): OrderState =
                OrderState.CheckShareButton(!ingenicoDevice)
        // A failed check also hides the button, just as an Ingenico device does.
        @JvmStatic private fun mapErrorResult(error: Throwable): OrderState = OrderState.CheckShareButton(false)

        @JvmName("mapIngenicoDevice") fun mapIngenicoDevice(ingenicoDevice: Boolean): OrderState = mapIngenicoDeviceResult(ingenicoDevice)
        @JvmName("mapError") fun mapError(error: Throwable): OrderState = mapErrorResult(error)
    }
}
