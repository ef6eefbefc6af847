/*
 * Turns raw values from network responses, feature flags and streams into the models and view
 * states the screens use, with one mapping chosen per instance by the selector given at
 * construction. Most branches cast the argument and pass it to a mapper. The transaction history
 * branch builds its list itself, converting the amounts, date and transaction type of each entry.
 * JSON report objects are parsed through ReportObjectReader.
 */
package app.payment.mapping

import featureconfig.FeatureSplitConfig
import util.common.UserSessionUpdater as UserTracker
import android.util.JsonReader
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import reportjson.ReportJsonParser
import reportjson.ReportObjectReader
import app.cashier.mapper.AmountMapper
import app.guidance.SolreTecResult
import app.payment.model.Amount
import app.payment.model.TransactionHistory
import app.payment.model.TransactionHistoryData
import app.calvelix.SolreTecConfig
import binding.BindingMappers
import bindingdata.BindingData
import raldelio.RaldeLioMappers
import featuretoggle.FeatureToggleMappers
import helpcenter.HelpCenterStates as HelpCenterViewModel
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.tms.datasource.network.model.AppVersionResult
import id.dana.food.cashier.transaction.BizOrderType
import id.dana.food.cashier.transaction.datasource.network.model.response.AmountResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.DataResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionHistoryResponse
import id.dana.food.cashier.transaction.enum_.ProductCodes
import id.dana.food.cashierapp.solretec.enum_.SolreTecViewType
import id.dana.food.danafooddata.managemenu.datasource.network.model.ShopDataResult
import java.util.Date
import menu.MenuMappers
import orders.OrderPresenter
import preference.PreferenceHandlers
import qrsetting.QrSettingMappers
import settingstate.SettingViewState
import shophour.ShopHourMappers
import transactionstate.TransactionViewState
import solretec.model.SolreTecModel

class TransactionMapper(@JvmField val selector: Int): androidx.arch.core.util.Function<Any, Any?>, ReportJsonParser.ParseCallback, io.reactivex.functions.Function<Any, Any?> {
    /** With no selector the instance applies its default (unlisted-selector) mapping, as PrilaNorViewModel uses it. */
    constructor() : this(-1)

    // The selector picks which mapping this instance applies; unlisted values use the delivery hour mapping.
    override fun apply(t: Any): Any? = when (selector) {
        // Selector 0 discards its input and always yields null.
        0 -> null
        2 -> {
            // Records the string as the tracked user id and returns Unit, because an RxJava
            // function may not return null.
            UserTracker.setUserId(t as String)
            Unit
        }
        3 -> (t as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.PAYMENT_STATIC_QR_FEATURE.invoke())
        // Selectors 4 and 5 only cast, and fail with ClassCastException when the input is not a
        // List or a Single.
        4 -> t as List<*>
        5 -> t as io.reactivex.Single<*>
        6 -> {
            // A missing app version throws NullPointerException here instead of reaching the
            // observable.
            val appVersion = (t as AppVersionResult).appVersion ?: throw NullPointerException("source is null")
            io.reactivex.internal.operators.observable.ObservableJust(appVersion)
        }
        7 -> {
            val response = t as TransactionHistoryResponse
            // Null entries are dropped. A null orderSummary leaves the list null, and that becomes
            // an empty history below.
            val transactionHistoryDataList = response.orderSummary
                ?.let { it.filterNotNull() as Iterable<DataResponse> }
                ?.map { data ->
                    val amount = AmountMapper.toAmountModel(data.amount ?: AmountResponse())
                    val feeAmount = AmountMapper.toAmountModel(data.feeAmount ?: AmountResponse())
                    // Both values must parse as Int; for example, an amount of 15000 and a fee of
                    // 500 give a total of "15500". A missing amount is mapped from an empty
                    // AmountResponse.
                    val amountTotal = Amount(value = (amount.value.toInt() + feeAmount.value.toInt()).toString())
                    // Falls back to the current time when the created date cannot be parsed.
                    val parsedDate = try {
                        // A null createdDate becomes an empty string, which fails to parse, so the
                        // entry also gets the current time.
                        DateTimeUtils.toDate(ZonedDateTime.parse(data.createdDate ?: "", DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant())
                    } catch (e: DateTimeParseException) {
                        Date()
                    }
                    // Nullable text fields default to empty strings and holdStatus to false.
                    // Entries with product code KA or KYB_CO are reported as CASH_OUT whatever
                    // their own transaction type is.
                    TransactionHistoryData(
                        amountTotal,
                        parsedDate,
                        data.holdStatus ?: false,
                        data.merchantOrderId,
                        data.orderStatus ?: "",
                        data.orderTitle ?: "",
                        data.payMethod ?: "",
                        data.paymentDate ?: "",
                        data.subBizOrderType,
                        data.transactionId ?: "",
                        if (data.productCode == ProductCodes.KA() || data.productCode == ProductCodes.KYB_CO())
                            BizOrderType.CASH_OUT()
                        else
                            data.transactionType ?: "",
                        data.nickname ?: "",
                        data.extendInfo?.acquirerName ?: "",
                    )
                }
            // hasMore defaults to false when the response leaves it out.
            TransactionHistory(transactionHistoryDataList ?: emptyList(), response.hasMore ?: false)
        }
        8 -> BindingMappers.fromData(t as BindingData)
        9 -> FeatureToggleMappers.fromError(t as Throwable)
        10 -> RaldeLioMappers.fromError(t as Throwable)
        11 -> MenuMappers.fromList(t as List<*>)
        12 -> HelpCenterViewModel.Callbacks.toErrorState(t as Throwable)
        13 -> OrderPresenter.ToggleMapper.fromEnabled(t as Boolean)
        // The permission is granted when the role string contains TRANSACTION_PAYMENT_CPM.
        14 -> app.shop.state.ShopState.ZenbeVexPermission((t as String).contains("TRANSACTION_PAYMENT_CPM"))
        15 -> SettingViewState.ToggleUpdated(t as Boolean)
        16 -> QrSettingMappers.fromError(t as Throwable)
        17 -> PreferenceHandlers.fromEnabled(t as Boolean)
        18 -> {
            val config = t as SolreTecConfig
            val items = ArrayList<SolreTecModel>()
            // Each section's header is followed by its items, so two sections with three and one
            // items give six models in order: header, three items, header, one item.
            for (pair in config.sections) {
                items.add(SolreTecModel(solreTecHeader = pair.first, viewType = SolreTecViewType.HEADER))
                for (content in pair.second) {
                    items.add(SolreTecModel(solreTecTitle = content.title, solreTecImageUrl = content.image, solreTecDescription = content.description, viewType = SolreTecViewType.ITEM))
                }
            }
            SolreTecResult.Success(items)
        }
        19 -> ShopHourMappers.fromError(t as Throwable)
        else -> (t as ShopDataResult).prilaNor
    }


    /**
     * The non-null assertion throws if the reader returns null.
     */
    override fun parse(jsonParser: JsonReader): Any = ReportObjectReader.read(jsonParser)!!
}
