/*
 * Bundles RxJava and event-store callbacks whose meaning depends on `kind` and on how `owner` is
 * cast. The `apply` method counts too-old dropped events, chooses a config stream for the share
 * flag, saves shops after login and maps payment info into QRIS results through `DataClearer` case
 * 8. The `accept` method stores cash-in tokens, resets the payment-dialog check-status button or
 * posts view state, while `run` always disposes a polling task's subscription. Callers must pair
 * each `kind` with the owner type its branch casts to.
 */
package app.callbacks

import viewutil.findCachedViewById
import android.database.Cursor
import app.callbacks.ResultMapper as MappingFunction
import b9.b0_2 as EventStore
import androidx.lifecycle.MutableLiveData
import app.cashin2.CashInRepositoryImpl as CashInTokenInteractor
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import io.reactivex.internal.operators.completable.CompletableEmpty
import sollano.RaldeLioRepository
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseutil.account.model.ShopDataResult
import id.dana.food.cashier.payment.datasource.network.model.response.CashInTokenResponse
import id.dana.food.cashier.session.datasource.network.model.LoginResult
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.kasir.R
import lambdas.ItemPredicate
import lambdas.ListFunction
import app.callbacks.DataClearer as ShopFunction
import app.home.factory.AuthRepositoryImpl as LoginInteractor
import io.reactivex.internal.operators.observable.ObservableFilter
import observables.FlatMappedObservable
import relay.LoginShopMapper
import relay.LoginShopSaver
import util.common.TextPresenter as PollingTask
import cashier.usecase.ShopPaymentDependencies
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleFlatMapIterableObservable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Observable
import streams.SingleStream
import app.cashin.CashInToken
import viewstate.ViewState

/**
 * Shared callback; [kind] selects which operation [apply] and [accept] perform.
 */
class PipelineCallback(val owner: Any, val kind: Int) : EventStore.StoreCallback<Any?, Any?>, Action, Function<Any?, Any?>, Consumer<Any?> {
  override fun apply(p0: Any): Any? {
    when (kind) {
      0 -> {
        val store = owner as EventStore
        val cursor = p0 as Cursor
        // Each row adds column 0 as a count for the transport named in column 1, with reason
        // `MESSAGE_TOO_OLD`.
        while (cursor.moveToNext()) {
          val count = cursor.getInt(0)
          val transportName = cursor.getString(1)
          store.recordDroppedEvents(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName)
        }
        return null
      }
      2 -> {
        val repository = owner as RaldeLioRepository
        val enableShare = p0 as Boolean
        // When sharing is enabled, the fetched config goes through `MappingFunction(5)` as an
        // observable. Otherwise a single `false` is emitted at once without fetching.
        return if (enableShare) {
          val source = repository.configSource.fetchConfig()
          SingleMap(source, MappingFunction(5)).toObservable()
        } else {
          Observable.just(false)
        }
      }
      4 -> {
        val interactor = owner as LoginInteractor
        val result = p0 as LoginResult
        // The save chain is built only when user data exists and its shop list is non-null and
        // non-empty.
        if (result.userData.userData != null) {
          val userData: ShopDataResult? = result.userData.userData
          val shopList: Collection<*>? = userData?.shopList
          if (!(shopList == null || shopList.isEmpty())) {
            val userData1 = result.userData.userData
            val shops = SingleStream.fromList(userData1?.shopList)
            // Flattens the shop list into items, maps each through `LoginShopMapper`, keeps those
            // passing `ItemPredicate`, collects them into one list and saves it as a completable.
            val flattened = SingleFlatMapIterableObservable(shops, ListFunction(9))
            val mapped = FlatMappedObservable(flattened, LoginShopMapper(interactor, 4))
            val collected = ObservableFilter(mapped, ItemPredicate(4)).toList()
            return SingleFlatMapCompletable(collected, LoginShopSaver(interactor, 6))
          }
        }
        // Login results without shops complete immediately, with nothing saved.
        return CompletableEmpty.INSTANCE
      }
      else -> {
        val dependencies = owner as ShopPaymentDependencies
        val shop = p0 as ShopResult
        val source = dependencies.paymentRepository.fetchPaymentInfo()
        // Every `kind` other than 0, 2 and 4 lands here and maps each payment-info result with
        // this shop through `DataClearer`'s QRIS case.
        return SingleMap(source, ShopFunction(shop, 8))
      }
    }
  }

  override fun run() {
    val task = owner as PollingTask
    val subscription = task.subscription
    // Clearing the field after disposing makes a second call find null and dispose nothing.
    subscription?.dispose()
    task.subscription = null
  }

  override fun accept(p0: Any?) {
    // Only `kind` 3 and 6 have dedicated cases. Any other `kind` posts the value to the
    // `LiveData`, which may be done from a background thread.
    when (kind) {
      3 -> {
        val interactor = owner as CashInTokenInteractor
        val response = p0 as CashInTokenResponse
        interactor.tokenStore.saveToken(CashInToken(response.token, response.expiryDate))
      }
      6 -> {
        val view = owner as PaymentDialogActionView
        // Zeroing the countdown ends the wait. The button is reset only when the cached view
        // lookup finds it.
        view.checkStatusCountdown = 0L
        val button = view.findCachedViewById(R.id.btnPaymentDialogCheckStatus) as ButtonProgressView?
        if (button != null) {
          button.setLoading(false)
          button.setType(ButtonProgressView.ButtonProgressViewType.PRIMARY)
        }
      }
      else -> (owner as MutableLiveData<ViewState>).postValue(p0 as ViewState)
    }
  }
}
