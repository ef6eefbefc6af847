/*
 * Dispatches Rx and Play services callbacks to cashier screens and presenters, with target as the
 * captured object and kind picking the branch. accept pushes QR bitmaps and order states into
 * views, LiveData or view models. apply maps network responses into Singles or app models,
 * covering the QRIS decode, cash-in and receipt loading steps. then forwards a Task outcome into a
 * completion source, and run clears account binding storage. A kind value only has meaning inside
 * the method it is called through, and any unlisted kind falls to that method's else branch.
 */
package app.listeners

import viewutil.findCachedViewById
import app.account.binding.AccountBindingRepository
import android.graphics.Bitmap
import android.widget.ImageView
import app.cashier.error.IntroException
import keyboard.dynamicpayment.KeyboardCallback
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.payment.datasource.network.model.response.DecodeQrisResponse
import id.dana.food.cashier.payment.datasource.network.model.response.QrisCashInResponse
import id.dana.food.cashier.payment.enums.QrisBizType
import id.dana.food.cashierapp.expandqr.ExpandQrActivity
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView
import id.dana.food.danafooddata.managemenu.datasource.network.model.ManageMenuResult
import id.dana.kasir.R
import app.intro2.IntroAccountParams
import menu.presenter2.MenuPresenter
import food.menudetail.MenuDetailPresenter
import order.OrderState
import orderdetail.HelpUrlLambda
import orderdetail.OrderDetailViewModel
import order.rejection.CancelOrderAction
import order.rejection.OrderRejectionPresenter
import orderupdate.OrderUpdateState
import app.ui.listeners.PaymentKeyboardState
import app.ui.listeners.PaymentKeyboardViewModelImpl
import app.payment.model.TransactionDetail
import app.payment.result.CashInResult
import app.payment.result.DecodeQrisInfo
import payment.status.CheckOrderState
import transactiondetails.model.TransactionInfo
import transaction.mapping.toShopResult
import transaction.mapping.toTransactionRequest
import app.transactionreceipt.ReceiptPresenter
import java.util.Objects

class DispatchingCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : com.google.android.gms.tasks.Continuation<Any?, Any?>, io.reactivex.functions.Action, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            6 -> {
                val activity = target as ExpandQrActivity
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    (activity.findCachedViewById(R.id.ivQris) as ImageView?)?.setImageBitmap(bitmap)
                }
            }
            7 -> PaymentKeyboardViewModelImpl.CheckPaymentKeyboardAction.setViewState(
                target as PaymentKeyboardViewModelImpl,
                value as PaymentKeyboardState
            )
            8 -> {
                val bitmap = value as Bitmap?
                (target as PaymentFragment).qrBitmap = bitmap
            }
            // postValue allows the state to be delivered from a background thread.
            9 -> (target as androidx.lifecycle.MutableLiveData<CheckOrderState>).postValue(value as CheckOrderState)
            10 -> {
                val qrisView = target as QrisView
                val bitmap = value as Bitmap?
                (qrisView.findCachedViewById(R.id.ivQris) as ImageView?)?.setImageBitmap(bitmap)
            }
            // Any kind not listed in accept lands in the else branch below, which expects an
            // OrderRejectionPresenter target and an OrderUpdateState value.
            14 -> HelpUrlLambda.applyViewState(target as OrderDetailViewModel, value as OrderState)
            else -> CancelOrderAction.postViewState(
                target as OrderRejectionPresenter,
                value as OrderUpdateState
            )
        }
    }

    /**
     * Kinds 4 and 11 return a Single rather than a plain value, so for those kinds the caller
     * receives a Single to subscribe to or flatten. The other kinds return mapped values directly.
     */
    override fun apply(value: Any): Any? = when (kind) {
        3 -> (target as IntroAccountParams).accountRepository.getAccountValue(value as String)
        4 -> {
            val response = value as DecodeQrisResponse
            val bizType = response.bizType
            // Only external cash-in QR codes and profile codes continue. Any other business type
            // becomes an IntroException error.
            val shouldOpenCashInPage =
                bizType == QrisBizType.EXTERNAL_CASH_IN_QR() || bizType == QrisBizType.PROFILE_CODE()
            if (shouldOpenCashInPage) {
                val extendInfo = response.extendInfo
                // Dashes are stripped from the phone number, so 12-34 becomes 1234, and a null
                // number stays null.
                io.reactivex.Single.just(
                    DecodeQrisInfo(
                        userId = response.bizNo,
                        loginId = extendInfo.phoneNumber?.replace("-", ""),
                        scenario = extendInfo.scenario,
                        tcicoCacheKey = extendInfo.tcicoCacheKey
                    )
                )
            } else {
                io.reactivex.Single.error<DecodeQrisInfo>(IntroException())
            }
        }
        5 -> {
            val response = value as QrisCashInResponse
            val info = target as DecodeQrisInfo
            // A missing reference number becomes an empty string. The scenario comes from the
            // decoded QR info captured as target.
            CashInResult(
                responseCode = response.responseCode,
                referenceNo = response.referenceNo ?: "",
                partnerReferenceNo = response.partnerReferenceNo,
                externalId = response.externalId,
                scenario = info.scenario
            )
        }
        11 -> {
            val transactionDetail = value as TransactionDetail
            val presenter = target as ReceiptPresenter
            val shopResult = transactionDetail.toShopResult()
            val name = shopResult.mainName

            if (name.isNullOrEmpty()) {
                // Without a shop name, load the shop detail and fall back on error
                val shopDetail = presenter.getShopDetails.shopRepository.getShopMenu(shopResult.externalShopId)
                // ChainedCallback kind 4 pairs the fetched shop with this transaction.
                // KeyboardCallback kind 2, holding the presenter and the transaction, builds the
                // item returned when the fetch fails, so a failed fetch does not fail this Single.
                io.reactivex.internal.operators.single.SingleOnErrorReturn(
                    io.reactivex.internal.operators.single.SingleMap(
                        shopDetail,
                        ChainedCallback(
                            target = transactionDetail,
                            kind = 4
                        )
                    ),
                    KeyboardCallback(2, presenter, transactionDetail),
                    null
                )
            } else {
                // When a name is present, no request is made and both parts come straight from the
                // transaction detail.
                io.reactivex.Single.just(
                    TransactionInfo(
                        transactionDetail.toTransactionRequest(),
                        transactionDetail.toShopResult()
                    )
                )
            }
        }
        12 -> MenuPresenter.MenuResultMapper.toMenuState(target as MenuPresenter, value as ManageMenuResult)
        else -> MenuDetailPresenter.ResponseHandler.handleResponse(target as MenuDetailPresenter, value as BaseResponse<*>)
    }

    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        // Works like ChainedCallback.then: success copies the task result into the target
        // completion source, and failure copies its exception.
        if (task.isSuccessful) {
            (target as com.google.android.gms.tasks.TaskCompletionSource<Any?>).setResult(task.result)
        } else {
            (target as com.google.android.gms.tasks.TaskCompletionSource<Any?>).setException(task.exception!!)
        }
        return null
    }

    /**
     * Used as an Rx Action, this ignores kind and always clears the bound storage of the
     * repository target.
     */
    override fun run() {
        (target as AccountBindingRepository).bindedStorage.clear()
    }
}
