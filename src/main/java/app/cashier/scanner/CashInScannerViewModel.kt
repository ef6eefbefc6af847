/*
 * Turns a QR source into a stream of ViewState values for the scanner screen. A bitmap is decoded
 * locally to text, while text is sent through decodeQris. Both streams start with Loading, then
 * emit a success state or a state mapped from the error, so a failure reaches subscribers as a
 * value rather than as an error. Each public entry point passes its stream through
 * subscribeOnScheduler and subscribeTo from the base class, using the injected ConfigProvider as
 * its scheduler source.
 */
package app.cashier.scanner

import android.graphics.Bitmap
import app.payment.result.DecodeQrisInfo
import app.location.PaymentRepositoryUser
import qrcode.decodeBitmap
import app.telvetro.QrisDecodeViewModel
import app.telvetro.ViewState
import app.cashier.error.IntroException
import contract.ConfigProvider
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn

internal class CashInScannerViewModel(
    private val appSchedulers: ConfigProvider,
    private val decodeQris: PaymentRepositoryUser
) : QrisDecodeViewModel() {

    override fun scheduler(): ConfigProvider = appSchedulers

    override fun decodeImage(bitmap: Bitmap) {
        subscribeTo(subscribeOnScheduler { decodeBitmapSource(bitmap) }, null)
    }

    override fun decodeText(qrcode: String) {
        subscribeTo(subscribeOnScheduler { decodeTextSource(qrcode) }, null)
    }

    private fun decodeBitmapSource(bitmap: Bitmap): Observable<ViewState> {
        // A bitmap that cannot be decoded becomes FailedDecodeBitmap instead of an error, so the
        // stream ends normally.
        val decodeStream = SingleOnErrorReturn<ViewState>(
            SingleMap(decodeBitmap(bitmap)) { qrText: String -> mapDecodedText(qrText) },
            { throwable: Throwable -> mapDecodeError(throwable) },
            null
        )

        // Loading is passed to startWith, so the decode result follows Loading on the stream.
        return decodeStream.toObservable().startWith(ViewState.Loading)
    }

    private fun decodeTextSource(qrcode: String): Observable<ViewState> {
        // Each DecodeQrisInfo returned for the text becomes SuccessDecodeQris.
        val decodeResponse = ObservableMap(decodeQris.invoke(qrcode).toObservable()) { decodeQrisInfo: DecodeQrisInfo ->
            mapDecodeResult(decodeQrisInfo)
        }

        return ObservableOnErrorReturn(decodeResponse) { throwable: Throwable -> mapQrError(throwable) }
            .startWith(ViewState.Loading)
    }

    private fun mapDecodedText(qrcode: String): ViewState = ViewState.SuccessDecodeBitmap(qrcode)
    private fun mapDecodeError(throwable: Throwable): ViewState = ViewState.FailedDecodeBitmap(throwable)
    private fun mapDecodeResult(decodeQrisInfo: DecodeQrisInfo): ViewState = ViewState.SuccessDecodeQris(decodeQrisInfo)

    /**
     * An IntroException is reported as Cancelled. Any other error becomes Failed and carries the
     * throwable for the observer.
     */
    private fun mapQrError(throwable: Throwable): ViewState {
        return if (throwable is IntroException) {
            ViewState.Cancelled
        } else {
            ViewState.Failed(throwable)
        }
    }
}
