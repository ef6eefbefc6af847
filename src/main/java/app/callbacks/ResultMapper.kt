/*
 * Provides several separate conversions for RxJava chains and other callbacks, and the mode given
 * at construction chooses what apply does. apply turns cursor rows, user and feature-config
 * results, errors, update availability and shop-hour lists into view states or domain values. Some
 * modes return a fixed fallback state whatever the input. The other methods parse a JSON object
 * into a builder result, shorten amounts for display, do nothing with a provider, and test whether
 * an app result carries one fixed app name. None of these other methods read mode.
 */
package app.callbacks

import android.database.Cursor
import android.util.JsonReader
import app.errors.ErrorTypeMapper
import app.guidance.SolreTecResult
import app.home.presenter.UserEducationErrorMapper
import app.links.LinkMapper
import app.observer.ConsultQrisCashInLambda
import app.payment.model.QrisInfo
import app.payment.result.ConsultQrisCashIn
import app.presentation.FailureStateMapper
import app.presentation2.BindErrorMapper
import app.settingscheck.SettingsCheckState
import app.shop.state.ShopState
import cashout.GenerateQrisAction
import delivery.PrilaNor
import featureconfig.FeatureSplitConfig
import id.dana.food.basenetwork.enum_.DataConfigKey
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.tms.datasource.network.model.AppResult
import id.dana.food.cashier.version.model.UpdateAvailability
import id.dana.food.danafooddata.amcs.datasource.model.RejectOrderResult
import id.dana.food.danafooddata.shopinfo.datasource.network.model.PrilaNorResult
import json.JsonParser as JsonConverter
import settings.actions.UpdateStateMapper
import startup.UpdateCheckAction
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import org.json.JSONArray
import org.json.JSONObject

class ResultMapper(@JvmField val mode: Int) : b0_2.a_2<Any, Any?>, pd.a_2.a_3<Any>, yc.b_2.a_2<Any>, io.reactivex.functions.Function<Any, Any?>, io.reactivex.functions.Predicate<Any>, k8.c_2 {
    override fun b(provider: pd.b_2<Any>) {
        // nothing to do when the deferred value becomes available
    }

    override fun c(reader: JsonReader): Any {
        // Fields may arrive in any order. Each recognised field fills the builder, and the value
        // is built only after endObject.
        val builder = xc.q.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            val fieldName = reader.nextName()
            when (fieldName) {
                "frames" -> {
                    val frames = ArrayList<Any?>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // Each array element is handed to yc.b_2.a with the same reader until the
                        // array has no more items.
                        frames.add(yc.b_2.a(reader))
                    }
                    reader.endArray()
                    builder.c_4 = xc.b0_2(frames)
                }
                "name" -> {
                    // A null result from nextString stops parsing with a NullPointerException.
                    val name = reader.nextString() ?: throw NullPointerException("Null name")
                    builder.a = name
                }
                "importance" -> {
                    builder.b = reader.nextInt()
                }
                else -> {
                    // Unknown fields are skipped whole, including any nested objects or arrays, so
                    // extra fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return builder.a()
    }

    // shortens large amounts with a K/M/B/T/P/E suffix
    override fun d(amount: Float): String {
        val amountValue = amount.toString()
        val suffix = charArrayOf(' ', 'K', 'M', 'B', 'T', 'P', 'E')
        val numValue = amountValue.toDouble()
        // value is the decimal digit count minus one, and base picks the suffix for each group of
        // three digits. Example: 1234567 gives value 6 and base 2, then 1234567 / 10^6 = 1.234567,
        // which is formatted as "1.23M".
        val value = floor(log10(numValue)).toInt()
        val base = value / 3
        // Below 1000, and from 10^21 up where base passes the last suffix, the grouped
        // whole-number format is used instead; for example, 999 gives "999". Zero and negative
        // amounts make log10 non-finite, which also lands here.
        return if (value >= 3 && base < suffix.size) {
            // Commas from locales that use them as the decimal mark are replaced with dots, so
            // "1,5K" becomes "1.5K".
            DecimalFormat("0.##").format(numValue / 10.0.pow((base * 3).toDouble())).replace(",", ".") + suffix[base]
        } else {
            DecimalFormat("#,##0").format(numValue)
        }
    }

    /**
     * Modes 1, 2, 6 and 11 have no branch of their own and fall to the last one, which expects a
     * list of PrilaNorResult.
     */
    override fun apply(t: Any): Any? = when (this.mode) {
        // Only the first row's column 0 is read, and an empty cursor yields null.
        0 -> (t as Cursor).run { if (moveToNext()) getLong(0) else null }
        3 -> (t as UserDataResult).pinEnabled
        4 -> (t as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.PAYMENT_LINK_FEATURE.invoke(), true)
        5 -> !(t as Boolean)
        7 -> BindErrorMapper.mapBindErrorToViewState(t as Throwable)
        8 -> ConsultQrisCashInLambda.mapConsultResult(t as ConsultQrisCashIn)
        9 -> GenerateQrisAction.mapGenerateResult(t as QrisInfo)
        10 -> FailureStateMapper.toFailureState(t as Throwable)
        12 -> ErrorTypeMapper.toErrorType(t as Throwable)
        13 -> UserEducationErrorMapper.mapUserEducationError(t as Throwable)
        // Modes 14 and 15 ignore the input and always return the same state, which suits their use
        // as error fallbacks.
        14 -> ShopState.ZenbeVexPermission(hasPermission = false)
        15 -> SettingsCheckState.SuccessCheckMultipleStore(enable = false)
        16 -> UpdateStateMapper.toState(t as UpdateAvailability)
        17 -> UpdateCheckAction.toAction(t as UpdateAvailability)
        18 -> SolreTecResult.Failed(t as Throwable)
        19 -> LinkMapper.toResult(t as String)
        20 -> {
            val splitConfig = t as FeatureSplitConfig
            val key = DataConfigKey.GROSIR_ORDER_REJECTIONREASONS()
            // This list of six reasons is the result unless a config value replaces it.
            var appResult: Any? = RejectOrderResult(listOf("Tidak Tersedia", "Stok Habis", "Catatan Sulit Dipenuhi", "Kebanjiran Pesanan", "Harga Berubah", "Alasan Lainnya")).rejectOrderReasons
            val config = splitConfig.getSplitValue(key, false)
            // the built-in reasons stay when the config is missing or cannot be parsed
            if (List::class.java.isAssignableFrom(JSONArray::class.java)) {
                appResult = JSONArray(config ?: "") as List<*>
            } else if (config != null) {
                var parsed: Any? = null
                // Any parse exception is swallowed, which leaves the defaults in place.
                try {
                    val json = JSONObject(config)
                    // The config is read as JSON object text, then re-serialised and passed to
                    // JsonConverter with List as the target type.
                    parsed = JsonConverter().fromJson(List::class.java, json.toString())
                } catch (e: Exception) {
                }
                if (parsed != null) {
                    appResult = parsed
                }
            }
            appResult as List<*>
        }
        else -> (t as List<PrilaNorResult>).map { result ->
            result.hours.run {
                // Each result becomes one PrilaNor. Without hours only the full-day flag is kept,
                // and a null fullday counts as false.
                if (isNullOrEmpty()) {
                    PrilaNor(fullDay = result.fullday == true)
                } else {
                    // Only the first hours entry is used, and any later entries for the same day
                    // are dropped.
                    val hour = this?.first()!!

                    // Day names map to Calendar constants from SUNDAY = 1 to SATURDAY = 7, and an
                    // unknown name sets 0. Times are read by fixed positions of an HH:mm string,
                    // so "08:30" gives hour 8 and minute 30.
                    Calendar.getInstance().run {
                        set(
                            Calendar.DAY_OF_WEEK, when (result.day) {
                                "MONDAY" -> 2
                                "TUESDAY" -> 3
                                "WEDNESDAY" -> 4
                                "THURSDAY" -> 5
                                "FRIDAY" -> 6
                                "SATURDAY" -> 7
                                "SUNDAY" -> 1
                                else -> 0
                            }
                        )

                        set(Calendar.HOUR_OF_DAY, hour.open.substring(0, 2).toInt())
                        set(Calendar.MINUTE, hour.open.substring(3, 5).toInt())
                        set(Calendar.SECOND, 0)

                        val openTime = this
                        // The close time starts as a copy of the open time, so it keeps the same
                        // day and zero seconds; only the hour and minute change.
                        val closeTime = Calendar.getInstance().apply { setTime(openTime.time) }.apply {
                            set(Calendar.HOUR_OF_DAY, hour.close.substring(0, 2).toInt())
                            set(Calendar.MINUTE, hour.close.substring(3, 5).toInt())
                        }

                        PrilaNor(openTime, closeTime, fullDay = result.fullday == true)
                    }

                }
            }
        }
    }

    /**
     * Passes only results whose appNameId equals the fixed package name exactly.
     */
    override fun test(t: Any): Boolean = (t as AppResult).appNameId == "app.dana.kasir"
}
