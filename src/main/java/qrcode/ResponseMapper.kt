package qrcode

import android.graphics.Bitmap
import androidx.work.ListenableWorker
import app.cashier.scanner.DecodeQrCodeAction
import app.home.presenter.UpdateAvailabilityLoader
import app.merchant.report.ShopTransactionsPage
import app.payment.model.TransactionDetail
import app.payment.qris.LoadDefaultAmountEnabledAction
import app.payment.result.DecodeQrisInfo
import app.zenbevex.TransactionDetailLambda
import app.pinlogin.PinLoginSupplier
import app.reportui.ShopTransactionsLoader
import app.settingscheck.SettingsCheckState
import appversion.AppVersion
import cashout.onboarding.CashOutOnBoardingLoader
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import featureconfig.FeatureSplitConfig
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.tms.datasource.network.model.AppResult
import id.dana.food.cashier.transaction.datasource.network.model.response.DailyTransactionsResponse
import id.dana.food.cashier.version.model.UpdateAvailability
import id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountResult
import intro.SlidesLoader
import java.util.EnumMap
import io.reactivex.Single
import menu.presenter2.QueryMenuLoader
import orderdetail.OrderDetailLambda
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Every branch casts t to the type its type code expects, so the code given at construction must
 * match the value passed in, or a ClassCastException is thrown.
 */
internal class ResponseMapper(val type: Int) : Function<Any, Any?>,
    BiFunction<Any, Any, Any> {
    /**
     * Both inputs must be Boolean; the result is true only when both are.
     */
    override fun apply(t1: Any, t2: Any) = t1 as Boolean && t2 as Boolean

    override fun apply(t: Any): Any? {
        return when (type) {
            0 -> {
                // Case 0 decodes the bitmap as a single, unrotated QR image.
                val bMap: Bitmap = t as Bitmap
                val reader = MultiFormatReader()
                val hints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
                // PURE_BARCODE tells ZXing the image holds only the code with no surrounding
                // scene, which skips locating it but fails on photos.
                hints[DecodeHintType.PURE_BARCODE] = true
                reader.setHints(hints)
                // Pixels are read row by row with a stride equal to the width, matching the layout
                // RGBLuminanceSource expects.
                val intArray = IntArray(bMap.getWidth() * bMap.getHeight()).also {
                    bMap.getPixels(it, 0, bMap.getWidth(), 0, 0, bMap.getWidth(), bMap.getHeight())
                }
                val source = RGBLuminanceSource(bMap.getWidth(), bMap.getHeight(), intArray)
                val bitmap = BinaryBitmap(HybridBinarizer(source))
                // reader.decode throws NotFoundException when no code is found, so that failure
                // reaches the caller instead of a null.
                Single.just(reader.decode(bitmap)?.text)
            }
            1 -> (t as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.PAYMENT_CPM_TUTORIAL.invoke())
            2 -> {
                // Missing fields become empty strings so AppVersion never receives null.
                val result = t as AppResult
                AppVersion(
                    result.version ?: "",
                    result.fileName ?: "",
                    result.fileUrl ?: ""
                )
            }
            3 ->
                (t as DailyTransactionsResponse).accumulationList?.filter {
                    it.payMethod == null
                }
            5 -> DecodeQrCodeAction.mapDecodeResult(t as DecodeQrisInfo)

            6 -> PinLoginSupplier.mapError(t as Throwable)


            7 -> ShopTransactionsLoader.mapTransactionsPage(t as ShopTransactionsPage)


            // Cases 8 and 14 ignore t and always return the same result.
            8 -> ListenableWorker.Result.a_3()

            9 -> UpdateAvailabilityLoader.mapUpdateAvailability(t as UpdateAvailability)

            10 -> SlidesLoader.mapItems(t as List<*>)

            11 -> LoadDefaultAmountEnabledAction.mapToEnabledState(t as Boolean)

            12 -> TransactionDetailLambda.mapTransactionDetail(t as TransactionDetail)

            13 -> CashOutOnBoardingLoader.mapErrorToState(t as Throwable)

            14 -> SettingsCheckState.SuccessCheckSolreTec(false)

            15 -> QueryMenuLoader.toMenuError(t as Throwable)

            16 -> OrderDetailLambda.mapOrderDetail(t as BaseResponse<*>)
            else ->
                (t as BaseResponse<*>).body as RemoveDiscountResult?
        }
    }
}
