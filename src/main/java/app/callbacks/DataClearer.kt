/*
 * Gathers unrelated callbacks behind one class. `caseId` picks the `apply` operation, and each of
 * the other entry points makes one fixed cast of `owner`. The operations cover permission results,
 * analytics relaying, counting dropped events, intro loading, shop-list and QRIS mapping,
 * PIN-setting completables, payment and menu result mapping, and keyboard-state updates.
 * `PipelineCallback` builds this class with a `ShopResult` owner and `caseId` 8 to map payment
 * info into a QRIS result. Each cast must match the case, or it throws a `ClassCastException`.
 */
package app.callbacks

import app.payment.model.Amount as PaymentAmount
import analytics.AnalyticsInterface
import android.database.Cursor
import b9.b0_2 as EventStore
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.MutableLiveData
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult
import id.dana.food.cashier.payment.datasource.network.model.response.PaymentSnapCpmResponse
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import app.intro2.IntroRepositoryWrapper
import app.ui.listeners.PaymentKeyboardState
import loaders.IntroSaveCallback
import mappers.PaymentStatusMapper
import food.menudetail.MenuDetailPresenter
import app.payment.result.ZenbeVex
import payment.PaymentStatus
import permission.PermissionReport
import permission.PermissionReports
import permission.PermissionRequest
import app.auth.ClearAuth
import pin.PinSettingAction
import app.cashier.mapper.QrisResultMapper
import relay.EventRelay
import shopdetail.ShopDetail
import status.PaymentStatusHandler

/**
 * Shared callback; [caseId] selects which operation [apply] performs.
 */
class DataClearer(val owner: Any, val caseId: Int) : EventStore.StoreCallback<Any?, Any?>,
    AnalyticsInterface, ActivityResultCallback<Any?>, Function<Any?, Any?>, Consumer<Any?> {

    override fun onActivityResult(input: Any?) {
        val request = owner as PermissionRequest
        val results = input as Map<String, Boolean>
        // One report is built for each map entry. Below API 23 the rationale check is skipped, so
        // every denial there counts as permanent.
        val reports = results.map { (permission, granted) ->
            // Not granted and no rationale to show counts as permanently denied
            val permanentlyDenied = !granted &&
                !(Build.VERSION.SDK_INT >= 23 && request.activity.shouldShowRequestPermissionRationale(permission))
            PermissionReport(permission, granted, permanentlyDenied)
        }

        val deniedPermanently = reports.filter { permission -> permission.deniedPermanently }
        // The granted callback runs whenever no report is permanently denied, so its list can
        // still hold entries with `granted` false that have a rationale to show. The denied
        // callback gets only the permanent denials.
        if (deniedPermanently.isEmpty()) {
            request.listener.onPermissionsGranted(PermissionReports(ArrayList(reports)))
        } else {
            request.listener.onPermissionsDenied(ArrayList(deniedPermanently))
        }
    }

    /**
     * Forwards the bundle unchanged to the relay's receiver.
     */
    override fun onEvent(bundle: Bundle?) {
        val owner = owner as EventRelay
        owner.receiver.onEvent(bundle)
    }

    override fun apply(input: Any): Any? {
        // Cases are 1, 4, 5, 6, 7, 8 and 10. Every other id falls to the menu-detail mapping.
        return when (caseId) {
            1 -> {
                val store = owner as EventStore
                val cursor = input as Cursor
                // For each row, column 0 is the count and column 1 the transport name, recorded
                // with reason `MAX_RETRIES_REACHED`. The result is always null.
                while (cursor.moveToNext()) {
                    val longId = cursor.getInt(0)
                    val transportName = cursor.getString(1)
                    store.recordDroppedEvents(longId, LogEventDropped.Reason.MAX_RETRIES_REACHED, transportName)
                }
                null
            }
            5 -> {
                val repositoryWrapper = owner as IntroRepositoryWrapper
                val key = input as String
                // Loads the intro for `key`, then chains `IntroSaveCallback` built with that same
                // key and wrapper.
                repositoryWrapper.introRepository.getIntro(key).flatMap(IntroSaveCallback(1, repositoryWrapper, key))
            }
            7 -> {
                val shops = owner as List<ShopResult>
                val selectedShopId = input as String
                // Null fields become empty strings. `selected` compares against `externalShopId`,
                // not `shopId`, so for input "X1" only shops whose external id is "X1" are marked.
                shops.map { shop ->
                    ShopDetail(
                        nmid = shop.nmid.orEmpty(),
                        mainName = shop.mainName.orEmpty(),
                        shopId = shop.shopId.orEmpty(),
                        externalShopId = shop.externalShopId.orEmpty(),
                        shopAddress = shop.shopAddress?.address1.orEmpty(),
                        selected = selectedShopId == shop.externalShopId
                    )
                }
            }
            8 -> {
                val shopResult = owner as ShopResult
                val generateQrisResult = input as GenerateQrisResult
                // Used by `PipelineCallback`'s default branch, where `owner` is the shop and the
                // input is each payment-info result.
                QrisResultMapper.toQrisResult(generateQrisResult, shopResult)
            }
            4 -> {
                val auth = owner as ClearAuth
                val pinEnabled = input as Boolean
                // `CompletableFromAction` runs `PinSettingAction` only when the completable is
                // subscribed, and again on each subscription.
                CompletableFromAction(PinSettingAction(auth, pinEnabled))
            }
            6 -> {
                val shopId = owner as String
                val response = input as PaymentSnapCpmResponse
                // The amount is a default `PaymentAmount()` and the fifth field is an empty
                // string. Only the reference numbers, date and shop id come from the response.
                ZenbeVex(
                    response.partnerReferenceNo,
                    response.referenceNo,
                    PaymentAmount(),
                    response.transactionDate,
                    "",
                    shopId,
                )
            }
            10 -> {
                PaymentStatusMapper.Defaults.map(owner as PaymentStatusHandler, input as PaymentStatus)
            }

            else -> {
                // The fallback casts to the menu-detail presenter and a `BaseResponse`.
                val menuDetailPresenter = owner as MenuDetailPresenter
                val response = input as BaseResponse<*>
                MenuDetailPresenter.CreateFoodDetailCall.mapCreateResult(menuDetailPresenter, response)
            }
        }
    }

    override fun accept(p0: Any?) {
        val owner = owner as MutableLiveData<PaymentKeyboardState>
        // `setValue` must be called on the main thread, so this consumer needs main-thread
        // emissions.
        owner.setValue(p0 as PaymentKeyboardState)
    }
}
