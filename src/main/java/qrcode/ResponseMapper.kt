/*
 * Converts Rx stream values for many screens through one class, with the constructor's type
 * choosing which conversion apply performs. Type 0 decodes a QR code from a bitmap and returns a
 * Single of its text. The other types cast the input to an expected class and wrap or convert it
 * into a state, model or result. The two-argument apply instead combines two Booleans from paired
 * streams.
 */
package qrcode

import android.graphics.Bitmap
import androidx.work.ListenableWorker
import app.telvetro.ViewState as DecodeQrisState
import app.home.presenter.HomeState
import app.merchant.report.ShopTransactionsPage
import app.payment.model.TransactionDetail
import app.shop.state.ShopState
import app.payment.result.DecodeQrisInfo
import payment.cpm.state.ZenbeVexResult
import transaction.mapping.toTransactionModel
import user.email.UserEmailState
import dashboard.DashboardState
import transactionsummary.toMonthlySummary
import app.settingscheck.SettingsCheckState
import appversion.AppVersion
import cashout.onboarding.ViewState as CashOutOnBoardingState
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
import app.mapper.toEntity
import intro2.Intro
import java.util.EnumMap
import io.reactivex.Single
import id.dana.food.danafooddata.orderdetail.datasource.network.model.OrderDetailResult
import menu.presenter.MenuState
import orderdetail.OrderDetailLambda
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

internal class ResponseMapper(val type: Int) : Function<Any, Any?>,
    BiFunction<Any, Any, Any> {
    /**
     * Both arguments must be Booleans or a ClassCastException is thrown, and the result is true
     * only when both are true.
     */
    override fun apply(t1: Any, t2: Any) = t1 as Boolean && t2 as Boolean

    override fun apply(t: Any): Any? {
        // Each branch casts t unchecked, so the wrong input type for a code fails with
        // ClassCastException; no branch handles 4, so it falls to else.
        return when (type) {
            0 -> {
                val bMap: Bitmap = t as Bitmap
                val reader = MultiFormatReader()
                val hints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
                // PURE_BARCODE tells ZXing the image holds only the barcode, which matches the
                // margin-free bitmaps QrCodeUtils produces.
                hints[DecodeHintType.PURE_BARCODE] = true
                reader.setHints(hints)
                // Pixels are copied row by row with a stride equal to the width, the layout
                // RGBLuminanceSource expects.
                val intArray = IntArray(bMap.getWidth() * bMap.getHeight()).also {
                    bMap.getPixels(it, 0, bMap.getWidth(), 0, 0, bMap.getWidth(), bMap.getHeight())
                }
                val source = RGBLuminanceSource(bMap.getWidth(), bMap.getHeight(), intArray)
                val bitmap = BinaryBitmap(HybridBinarizer(source))
                // decode throws when no code is found, so that case surfaces as an error from
                // apply, not as a null value.
                Single.just(reader.decode(bitmap)?.text)
            }
            1 -> (t as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.PAYMENT_CPM_TUTORIAL.invoke())
            2 -> {
                val result = t as AppResult
                // A missing version, file name or URL becomes an empty string.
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
            5 -> DecodeQrisState.SuccessDecodeQris(t as DecodeQrisInfo)

            6 -> UserEmailState.Failed(t as Throwable)


            7 -> DashboardState.SuccessGetShopList((t as ShopTransactionsPage).toMonthlySummary())


            // Ignores t and always reports worker success.
            8 -> ListenableWorker.Result.success()

            9 -> HomeState.SuccessCheckUpdateAvailability(t as UpdateAvailability)

            10 -> (t as List<*>).map { (it as Intro).toEntity() }

            11 -> ShopState.SuccessCheckDefaultPaymentAmount(t as Boolean)

            12 -> ZenbeVexResult.SuccessTransactionDetail((t as TransactionDetail).toTransactionModel())

            13 -> CashOutOnBoardingState.Failed(t as Throwable)

            // Ignores t; the state always carries false.
            14 -> SettingsCheckState.SuccessCheckSolreTec(false)

            // A null message becomes the text "null" through toString.
            15 -> MenuState.Failed((t as Throwable).message.toString())

            16 -> OrderDetailLambda.mapOrderDetail(t as BaseResponse<OrderDetailResult>)
            else ->
                (t as BaseResponse<*>).body as RemoveDiscountResult?
        }
    }
}
