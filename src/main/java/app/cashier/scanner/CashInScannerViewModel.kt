package app.cashier.scanner

import android.graphics.Bitmap
import app.payment.result.DecodeQrisInfo
import app.location.PaymentRepositoryUser
import app.qrcode.decodeBitmap
import app.telvetro.QrisDecodeViewModel
import app.telvetro.ViewState
import app.cashier.error.IntroException
import contract.ConfigProvider
import lx.i_2
import xx.a0_2
import xx.w_2
import yx.k_2
import yx.m_2

internal class CashInScannerViewModel(
    private val appSchedulers: ConfigProvider,
    private val decodeQris: PaymentRepositoryUser
) : QrisDecodeViewModel() {

    override fun scheduler(): ConfigProvider = appSchedulers

    override fun decodeImage(bitmap: Bitmap) {
        // Both decode paths subscribe with a null second argument and start by emitting Loading.
        subscribe(applySchedulers { decodeBitmapSource(bitmap) }, null)
    }

    override fun decodeText(qrcode: String) {
        subscribe(applySchedulers { decodeTextSource(qrcode) }, null)
    }

    private fun decodeBitmapSource(bitmap: Bitmap): i_2<ViewState> {
        val decodeStream = m_2(
            k_2(decodeBitmap(bitmap)) { qrText: String -> mapDecodedText(qrText) },
            { throwable: Throwable -> mapDecodeError(throwable) },
            null
        )

        // Loading is passed to j, so the decode result follows Loading on the stream.
        return decodeStream.j().j(ViewState.Loading)
    }

    private fun decodeTextSource(qrcode: String): i_2<ViewState> {
        val decodeResponse = w_2(decodeQris.invoke(qrcode).j()) { decodeQrisInfo: DecodeQrisInfo ->
            mapDecodeResult(decodeQrisInfo)
        }

        // Decode errors become states instead of terminating the stream, so the observer always
        // gets a final state.
        return a0_2(decodeResponse) { throwable: Throwable -> mapQrError(throwable) }
            .j(ViewState.Loading)
    }

    private fun mapDecodedText(qrcode: String): ViewState = ViewState.SuccessDecodeBitmap(qrcode)
    private fun mapDecodeError(throwable: Throwable): ViewState = ViewState.FailedDecodeBitmap(throwable)
    private fun mapDecodeResult(decodeQrisInfo: DecodeQrisInfo): ViewState = ViewState.SuccessDecodeQris(decodeQrisInfo)

    private fun mapQrError(throwable: Throwable): ViewState {
        // IntroException maps to Cancelled, which the screen shows as an invalid-QR tooltip
        // instead of the error screen.
        return if (throwable is IntroException) {
            ViewState.Cancelled
        } else {
            ViewState.Failed(throwable)
        }
    }
}
