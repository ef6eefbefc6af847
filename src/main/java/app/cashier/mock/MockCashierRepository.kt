/*
 * Stands in for the payment data source by answering four calls from bundled JSON assets and
 * rejecting the rest. Each answered call reads its asset through AssetReader and parses it as a
 * JSONObject. It then turns that object back into a string, lets Gson map the string onto the
 * response class, and wraps the result in a Single. The request arguments are never read, so
 * repeated calls to one method return the same canned response. No state is kept between calls,
 * and each call rereads its asset and builds a new Gson.
 */
package app.cashier.mock

import android.content.Context
import app.payment.datasource.PaymentDataSource
import id.dana.food.cashier.payment.datasource.network.model.request.CancelSnapCpmRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ConsultQrisCashInRequest
import id.dana.food.cashier.payment.datasource.network.model.request.DecodeQrisRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ZenbeVexCancelRequest
import id.dana.food.cashier.payment.datasource.network.model.request.ZenbeVexRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentLinkRequest
import id.dana.food.cashier.payment.datasource.network.model.request.PaymentSnapCpmRequest
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInRequest
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInStatusRequest
import id.dana.food.cashier.payment.datasource.network.model.response.CancelSnapCpmResponse
import id.dana.food.cashier.payment.datasource.network.model.response.CashInTokenResponse
import id.dana.food.cashier.payment.datasource.network.model.response.ConsultQrisCashInResponse
import id.dana.food.cashier.payment.datasource.network.model.response.DecodeQrisResponse
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult
import id.dana.food.cashier.payment.datasource.network.model.response.ZenbeVexCancelResponse
import id.dana.food.cashier.payment.datasource.network.model.response.ZenbeVexResponse
import id.dana.food.cashier.payment.datasource.network.model.response.PaymentLinkResponse
import id.dana.food.cashier.payment.datasource.network.model.response.PaymentSnapCpmResponse
import id.dana.food.cashier.payment.datasource.network.model.response.QrisCashInResponse
import id.dana.food.cashier.payment.datasource.network.model.response.QrisCashInStatusResponse
import io.reactivex.Single
import com.google.gson.Gson
import org.json.JSONObject
import util.common.AssetReader

/**
 * Needs the Context only to open the bundled assets.
 */
class MockCashierRepository(val context: Context) : PaymentDataSource {
    /**
     * Calls without a mock asset throw UnsupportedOperationException as soon as the method is
     * called, rather than returning an erroring Single.
     */
    override fun cancelZenbeVex(zenbeVexCancelRequest: ZenbeVexCancelRequest): Single<ZenbeVexCancelResponse> {
        throw UnsupportedOperationException()
    }

    override fun cancelSnapCpm(cancelSnapCpmRequest: CancelSnapCpmRequest): Single<CancelSnapCpmResponse> {
        throw UnsupportedOperationException()
    }

    override fun consultQrisCashIn(consultQrisCashInRequest: ConsultQrisCashInRequest): Single<ConsultQrisCashInResponse> {
        // Stays null if the asset is missing or any parse step throws, since the catch swallows
        // every Exception.
        var consultQrisCashInResponse: ConsultQrisCashInResponse? = null
        val readAsset = AssetReader.readAsset(context, "json/mock/mock_consult_cash_in.json")
        if (readAsset != null) {
            try {
                // Parsing through JSONObject first makes malformed text fail with a JSONException
                // inside the try, and toString then hands Gson the re-serialized object.
                val bodyJsonObject: JSONObject = JSONObject(readAsset)
                val json = bodyJsonObject
                val fromJsonObject = Gson()
                // Gson with default settings maps the JSON keys onto the response class's fields.
                consultQrisCashInResponse = (fromJsonObject.fromJson(
                    json.toString(),
                    ConsultQrisCashInResponse::class.java
                ) as ConsultQrisCashInResponse?)
            } catch (unused: Exception) {
            }
        }
        // A null response reaches Single.just here, and RxJava 2 rejects null items with a
        // NullPointerException thrown from this call.
        return Single.just(consultQrisCashInResponse)
    }

    override fun createPaymentLink(paymentLinkRequest: PaymentLinkRequest): Single<PaymentLinkResponse> {
        throw UnsupportedOperationException()
    }

    override fun createQrisCashIn(qrisCashInRequest: QrisCashInRequest): Single<QrisCashInResponse> {
        // Uses the same read, parse and wrap steps as consultQrisCashIn, with mock_cash_in.json.
        var qrisCashInResponse: QrisCashInResponse? = null
        val readAsset = AssetReader.readAsset(context, "json/mock/mock_cash_in.json")
        if (readAsset != null) {
            try {
                val bodyJsonObject: JSONObject = JSONObject(readAsset)
                val bodyString = bodyJsonObject

                val fromJsonObject = Gson()
                qrisCashInResponse = (fromJsonObject.fromJson(
                    bodyString.toString(),
                    QrisCashInResponse::class.java
                ) as QrisCashInResponse?)
            } catch (unused: Exception) {
            }
        }
        return Single.just(qrisCashInResponse)
    }

    override fun decodeQris(decodeQrisRequest: DecodeQrisRequest): Single<DecodeQrisResponse> {
        var decodeQrisResponse: DecodeQrisResponse? = null
        // Uses the same flow with mock_decode_qris.json, except that the result is forced non-null
        // before wrapping.
        val readAsset = AssetReader.readAsset(context, "json/mock/mock_decode_qris.json")
        if (readAsset != null) {
            try {
                val bodyJsonObject: JSONObject = JSONObject(readAsset)
                val bodyString = bodyJsonObject

                val fromJsonObject = Gson()
                decodeQrisResponse = (fromJsonObject.fromJson(
                    bodyString.toString(),
                    DecodeQrisResponse::class.java
                ) as DecodeQrisResponse?)
            } catch (unused: Exception) {
            }
        }
        // The !! throws NullPointerException when the asset was missing or unparseable, so a
        // failed read surfaces as an exception from the call itself.
        val response = decodeQrisResponse!!
        return Single.just(response)
    }

    /**
     * The dynamic, amount-based and static QRIS generators are all unsupported here, as are the
     * token, payment and cancel calls.
     */
    override fun generateDynamicQris(): Single<GenerateQrisResult> {
        throw UnsupportedOperationException()
    }

    override fun generateQris(amount: Int?, note: String?, extra: String?): Single<GenerateQrisResult> {
        throw UnsupportedOperationException()
    }


    override fun generateStaticQris(): Single<GenerateQrisResult> {
        throw UnsupportedOperationException()
    }

    override fun getCashInToken(): Single<CashInTokenResponse> {
        throw UnsupportedOperationException()
    }

    override fun getQrisCashInStatus(qrisCashInStatusRequest: QrisCashInStatusRequest): Single<QrisCashInStatusResponse> {
        var qrisCashInStatusResponse: QrisCashInStatusResponse? = null
        // Uses the same flow with mock_cash_in_status.json, and a failed read or parse again
        // leaves a null response for Single.just.
        val readAsset = AssetReader.readAsset(context, "json/mock/mock_cash_in_status.json")
        if (readAsset != null) {
            try {
                val bodyJsonObject: JSONObject = JSONObject(readAsset)
                val bodyString = bodyJsonObject

                val fromJsonObject = Gson()
                qrisCashInStatusResponse = (fromJsonObject.fromJson(
                    bodyString.toString(),
                    QrisCashInStatusResponse::class.java
                ) as QrisCashInStatusResponse?)
            } catch (unused: Exception) {
            }
        }
        return Single.just(qrisCashInStatusResponse)
    }

    override fun payWithCpm(zenbeVexRequest: ZenbeVexRequest): Single<ZenbeVexResponse> {
        throw UnsupportedOperationException()
    }

    override fun paySnapCpm(paymentSnapCpmRequest: PaymentSnapCpmRequest): Single<PaymentSnapCpmResponse> {
        throw UnsupportedOperationException()
    }
}
