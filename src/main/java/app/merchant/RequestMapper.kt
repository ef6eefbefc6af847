/*
 * Several unrelated conversions share one class, and the constructor's type code picks a branch in
 * each of the three apply overloads. The single-value Function converts JSON, metric, user,
 * feature-config, transaction and error values. The Observable transformer chains a mapper with an
 * error-return fallback. The Boolean BiFunction combines two flags and ignores the type. The same
 * type number means different things in different overloads, and an input of the wrong class for
 * the chosen branch fails its cast.
 */
package app.merchant

import app.auth2.UnbindAccountLambda
import app.callbacks.ResultMapper
import app.payment.mapping.AppVersionErrorMapper
import app.payment.mapping.ClearDataFunction
import app.payment.mapping.ResultTransformer
import app.payment.mapping.TransactionMapper
import app.userdata.ShopData
import app.userdata.UserData
import cashier.cpm.CpmHelpFactory
import cashier.cpm.TreatmentObservable
import cashin.CashInLoader
import cashinmodel.CashInData
import com.google.firebase.perf.v1.g_2
import discount.RemoveDiscountCall
import discountmodel.DiscountResponse
import encodingconfig.JsonParser
import errorstate.ErrorStates
import fallbacks.FallbackResults
import featureconfig.FeatureSplitConfig
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.constants.HelpConfigKey
import id.dana.food.cashier.transaction.datasource.network.model.response.DailyTransactionsAccumulationResponse
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuResult
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import listmapping.ListLoader
import loading.LoadState
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn
import payload.JsonElement
import querying.QueryState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import reporting.ReportState
import toggles.ToggleLoader
import transport.PayloadTransformer
import wire.CodedOutput

/**
 * Shared mapper whose behaviour is selected by [type].
 */
class RequestMapper(@JvmField val type: Int) : PayloadTransformer<Any, Any>, Function<Any, Any>,
    BiFunction<Boolean, Boolean, Boolean>, ObservableTransformer<Any, Any> {

    override fun apply(o: Any): Any {
        // Type 4 has no branch of its own. It falls to the else case along with any type above 17,
        // which casts a BaseResponse body to ManageMenuResult.
        return when (type) {
            0 -> {
                val element = o as JsonElement
                val serializer = JsonParser.serializer
                val writer = StringWriter()
                try {
                    serializer.write(writer, element)
                } catch (e: IOException) {
                    // Write errors are ignored; whatever was written is returned
                }
                // UTF-8 is named explicitly, so the bytes do not depend on the platform's default
                // charset.
                writer.toString().toByteArray(Charset.forName("UTF-8"))
            }
            1 -> {
                val metric = o as g_2
                try {
                    val serializedSize = metric.serializedSize
                    val bytes = ByteArray(serializedSize)
                    val output = CodedOutput.ArrayOutput(bytes, serializedSize)
                    metric.e(output)
                    // The buffer is sized exactly to serializedSize. Any space left after writing
                    // means fewer bytes were produced than announced, and this is rejected instead
                    // of returning a partly filled array.
                    if (output.spaceLeft() != 0) {
                        throw IllegalStateException("Did not write as much data as expected.")
                    }
                    bytes
                } catch (e: IOException) {
                    // Unlike type 0, a failed write here is not ignored: the IOException is
                    // rethrown unchecked with the original as its cause.
                    throw RuntimeException(metric.l("byte array"), e)
                }
            }
            2 -> {
                val result = o as UserDataResult
                // A null merchantId becomes an empty string. A missing userData gives null shop
                // data, and a present userData with a null shopList gives an empty list.
                UserData(
                    result.id,
                    result.merchantId ?: "",
                    result.merchantName,
                    result.merchantLevel,
                    result.businessBrand,
                    result.userData?.let { ShopData(it.shopList ?: emptyList()) }
                )
            }
            3 -> (o as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.PAYMENT_CPM_ENTRY.invoke())
            5 -> {
                val config = o as FeatureSplitConfig
                val key = HelpConfigKey.PAYMENT_CPM_HELP_CONTENT_SPLIT.invoke()
                val defaultResult = CpmHelpFactory.createCpmHelpResult()
                // This branch returns an Observable rather than a plain value, built from the
                // help-content key, the config and a freshly created help result.
                ObservableCreate(TreatmentObservable<Any>(key, config, defaultResult))
            }
            // Only checks that the input is a List and returns it unchanged; the element types are
            // not checked.
            6 -> o as List<*>
            7 -> {
                // Sum of all daily amounts, missing values count as zero
                var total = 0L
                for (response in o as Iterable<DailyTransactionsAccumulationResponse>) {
                    // For example, amounts 1500, null and 2500 give 4000, and an empty list gives
                    // 0.
                    total += response.amount?.value ?: 0L
                }
                total
            }
            // Types 8 to 17 each delegate to a factory. Six of them (8, 10, 11, 14, 16, 17) turn a
            // Throwable into a result value, so those types can act as error-return functions.
            8 -> UnbindAccountLambda.ErrorFallback.from(o as Throwable)
            9 -> CashInLoader.DataMapper.from(o as CashInData)
            10 -> FallbackResults.fromError(o as Throwable)
            11 -> QueryState.ErrorFallback.from(o as Throwable)
            12 -> ListLoader.ListMapper.from(o as List<*>)
            13 -> RemoveDiscountCall.ResponseMapper.from(o as DiscountResponse)
            14 -> LoadState.ErrorFallback.from(o as Throwable)
            15 -> ToggleLoader.FlagMapper.from(o as Boolean)
            16 -> ReportState.ErrorFallback.from(o as Throwable)
            17 -> ErrorStates.fromError(o as Throwable)
            else -> (o as BaseResponse<*>).body as ManageMenuResult
        }
    }

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // Type 0 only maps. Type 1 maps and then substitutes ResultMapper(14) on error. Every
        // other type maps with AppVersionErrorMapper(19) and recovers with ClearDataFunction(20).
        return when (type) {
            0 -> ObservableMap(upstream, ResultTransformer(9))
            // The error-return wraps the mapped source, so failures from upstream and from the
            // mapper itself are both replaced by the fallback.
            1 -> ObservableOnErrorReturn(ObservableMap(upstream, TransactionMapper(14)), ResultMapper(14))
            else -> ObservableOnErrorReturn(ObservableMap(upstream, AppVersionErrorMapper(19)), ClearDataFunction(20))
        }
    }

    override fun apply(keyboardEnabled: Boolean, isIngenicoDevice: Boolean): Boolean {
        // For example, (true, false) gives true, while (true, true) and (false, false) give false.
        return keyboardEnabled && !isIngenicoDevice
    }
}
