/*
 * Maps values inside Rx chains, picking the conversion by a fixed index given at construction. The
 * single-argument apply casts its input to the type that index expects and passes it to a mapping
 * extension or constructor. The two-argument form ignores the index and pairs MerchantData with a
 * list of strings.
 */
package featureflag

import featureconfig.SplitSwitchReader
import app.cashier.scanner.mapDecodedText
import app.home.presenter.mapFirstShop
import app.itemlist.toItemList
import app.merchant.model.MerchantData
import app.pinlogin.mapEmailToState
import app.reportui.toPromoError
import app.settingscheck.SettingsCheckState
import cashout.onboarding.toErrorState
import featureconfig.FeatureSplitConfig
import food.menudetail.mapFoodCategoryError
import id.dana.food.cashier.constants.RaldeLioConfigKey
import menu.presenter2.toDiscountState
import order.rejection.mapError
import payment.link.PaymentLinkInfo
import payment.linkloader.mapPaymentLink
import payment.status.mapDetailError
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import store.ids.StoreIdsResult

class RaldeLioResultMapper(val index: Int) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    override fun apply(o: Any): Any {
        // Unlisted indexes, including 5 and anything above 13, fall to the else branch and are
        // treated as a Throwable; an input of the wrong type throws ClassCastException.
        return when(index) {
            0 -> SplitSwitchReader.a(RaldeLioConfigKey.MULTIPLE_STORE_FEATURE, o as FeatureSplitConfig, false, 6)
            1 -> SplitSwitchReader.a(RaldeLioConfigKey.SHARE_RECEIPT, o as FeatureSplitConfig, false, 6)
            2 -> mapDecodedText(o as String)
            3 -> toItemList(o as List<Any>)
            4 -> (o as Throwable).toPromoError()
            6 -> (o as Throwable).mapDetailError()
            7 -> (o as PaymentLinkInfo).mapPaymentLink()
            8 -> (o as String).mapEmailToState()
            // Ignores its input and returns the same fixed state each time.
            9 -> SettingsCheckState.SuccessGetBindedAccountData("", "")
            10 -> StoreIdsResult.Success(o as List<String>)
            11 -> (o as Boolean).toDiscountState()
            12 -> (o as Throwable).mapFoodCategoryError()
            13 -> (o as Throwable).mapError()
            else -> (o as Throwable).toErrorState()
        }
    }

    override fun apply(t1: Any, t2: Any): Any {
        return (t1 as MerchantData).mapFirstShop(t2 as List<String>)
    }
}
