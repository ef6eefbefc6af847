package app.payment.mapping

import android.util.JsonReader
import android.view.View
import reportjson.ReportJsonParser
import reportjson.ReportObjectReader
import kotlin.math.abs
import kotlin.math.min
import androidx.viewpager2.widget.ViewPager2
import cashierhome.CashierHomeMappers
import featureconfig.FeatureSplitConfig as ConfigProvider
import content.ContentResult
import contentstate.ContentViewState
import cpmhelp.CpmHelpMappers
import devicecheck.DeviceCheckMappers
import raldelio.RaldeLioMappers
import featuretoggle.FeatureToggleMappers
import helpcenter.HelpCenterStates as HelpCenterViewModel
import helpcenterdata.HelpCenterData
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.constants.IntroConfigKey
import id.dana.food.cashier.help.datasource.model.CpmHelpResult
import id.dana.food.danafooddata.shopinfo.datasource.network.model.ShopInfoResult
import orders.OrderPresenter
import org.json.JSONArray
import preference.PreferenceHandlers
import qrsetting.QrSettingMappers
import shopsetting.ShopSettingMappers

/**
 * Each instance serves as a one-argument mapper, a two-argument combiner, a consumer and a JSON
 * reader, and the selector only steers the one-argument apply.
 */
class ResultTransformer(@JvmField val selector: Int): androidx.arch.core.util.Function<Any, Any?>, ReportJsonParser.ParseCallback, io.reactivex.functions.Function<Any, Any?>, io.reactivex.functions.BiFunction<Any, Any, Any>, io.reactivex.functions.Consumer<Any>, ViewPager2.PageTransformer {
    /** With no selector the instance applies its default (unlisted-selector) mapping, as PrilaNorViewModel uses it. */
    constructor() : this(-1)

    // The selector picks which mapping this instance applies; unlisted values use the shop info mapping.
    override fun apply(t: Any): Any? = when (selector) {
        0 -> (t as e1.b_2).j0()
        3 -> (t as String).contains("ROLE_GENERAL_ANALYTICS")
        4 -> (t as ConfigProvider).getSplitBoolean(RaldeLioConfigKey.PAYMENT_CPM_SNAP.invoke(), false)
        6 -> {
            val config = t as ConfigProvider
            val key = IntroConfigKey.INTRODUCTION_SLIDER_SECTION.invoke()
            var sections: Any = listOf("introduction_history", "introduction_multiple_payment")
            val raw = config.getString(key, false)
            // This check is about the library classes, not the data, so one branch is taken on
            // every call; the other branch holds the null and parse-failure handling.
            if (List::class.java.isAssignableFrom(JSONArray::class.java)) {
                // A null config value turns into an empty string here, which is not valid JSON
                // text.
                sections = JSONArray(raw ?: "") as List<*>
            } else if (raw != null) {
                var parsed: Any? = null
                try {
                    // The value is read directly as a JSON array into a list.
                    parsed = json.JsonParser().parse(List::class.java, raw)
                } catch (e: Exception) {
                    // The default sections are kept when the value cannot be parsed.
                }
                if (parsed != null) {
                    sections = parsed
                }
            }
            sections as List<*>
        }
        7 -> FeatureToggleMappers.fromEnabled(t as Boolean)
        8 -> RaldeLioMappers.fromEnabled(t as Boolean)
        9 -> ContentViewState.Loaded((t as ContentResult).data)
        10 -> HelpCenterViewModel.Callbacks.toViewState(t as HelpCenterData)
        11 -> OrderPresenter.ErrorMapper.fromError(t as Throwable)
        12 -> CashierHomeMappers.fromError(t as Throwable)
        13 -> CpmHelpMappers.fromResult(t as CpmHelpResult)
        14 -> QrSettingMappers.fromEnabled(t as Boolean)
        16 -> ShopSettingMappers.fromError(t as Throwable)
        17 -> DeviceCheckMappers.fromError(t as Throwable)
        else -> ((t as BaseResponse<*>).body as ShopInfoResult).shop
    }

    /**
     * Both inputs must be Boolean; the result is true only when both flags are true.
     */
    override fun apply(p1: Any, p2: Any): Any = (p1 as Boolean) && (p2 as Boolean)

    override fun accept(p1: Any) {
        // Every value delivered here is taken as the new preference state.
        PreferenceHandlers.onChanged(p1 as Boolean)
    }

    override fun parse(jsonParser: JsonReader): Any = ReportObjectReader.read(jsonParser)!!

    /**
     * Onboarding cards (kind 18): the pages beside the current one are pulled in towards it and
     * shrunk a little, so their edges peek in next to the card in view.
     */
    override fun transformPage(page: View, position: Float) {
        val distance = min(1f, abs(position))
        page.translationX = -position * page.width * 0.2f
        page.scaleY = 1f - 0.1f * distance
        page.alpha = 1f - 0.3f * distance
    }
}
