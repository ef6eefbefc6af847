/*
 * Adapts one object to several single-method callback interfaces, with the constructor's target
 * and selector deciding what each call does. apply branches on the selector and casts both the
 * target and the argument to the types that branch expects, so a mismatched pair fails with
 * ClassCastException. accept and onPaymentReady ignore the selector and only cast the target. In
 * the login branch, the result goes through a merchant lookup, account storage, shop selection and
 * a subject emission before it is emitted again.
 */
package app.payment.mapping

import util.common.UserSessionUpdater as UserTracker
import app.cashier.mapper.QrisResultMapper
import app.home.factory.AuthRepositoryImpl
import app.intro2.IntroRepositoryProvider
import app.binding.usecase.BindingEmailUseCase
import app.callbacks.MetadataRowCallback as ResponseFunction
import help.center.HelpCenterViewModel
import help.center.HelpCenterState
import id.dana.food.basenetwork.http.interceptor.AuthorizationType
import id.dana.food.cashier.binding.datasource.network.model.response.FetchBindedAccountResponse
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult
import id.dana.food.cashier.session.datasource.network.model.LoginResult
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import paymentcallback.PaymentReadyListener

class PaymentCallback(@JvmField val target: Any, @JvmField val selector: Int): androidx.arch.core.util.Function<Any, Any?>, io.reactivex.functions.Function<Any, Any?>, PaymentReadyListener, io.reactivex.functions.Consumer<Any> {
    // The selector picks which operation apply runs; unlisted values build the QRIS result.
    override fun apply(t: Any): Any? = when (selector) {
        0 -> {
            (t as e1.b_2).i((target as String))
            null
        }
        // The target must be a BindingEmailUseCase, and the bound-account response is handed on
        // inside a ResponseFunction of kind 1.
        1 -> {
            (target as BindingEmailUseCase).getUserEmail.invoke()
                .e(ResponseFunction((t as FetchBindedAccountResponse), 1))
        }
        // The same string is the fetch key and also the key stored in the KeyedResultFunction that
        // receives the fetch result.
        2 -> {
            (target as IntroRepositoryProvider).let { provider ->
                provider.introRepository.fetch((t as String)).e(
                    KeyedResultFunction(provider, (t as String), 2)
                )
            }
        }
        3 -> {
            val loginResult = (t as LoginResult)
            val userData = loginResult.userData
            // userData is the same object that setAccount stores below, so the logo is written
            // before the account is saved. A null merchant id is sent as an empty string.
            userData.merchantLogo = (target as AuthRepositoryImpl).shopService.getMerchantDetails(
                loginResult.userData.merchantId ?: "",
                "EXTERNAL_ID",
                AuthorizationType.BEARER_TOKEN
            ).d().merchantInformation.logoUrl
            UserTracker.setUserId(loginResult.userData.id)
            (target as AuthRepositoryImpl).accountStorage.setAccount(loginResult.userData)
            // A stored shop is only chosen when none has been selected yet.
            (loginResult.userData.userData?.shopList?.
            let { shopList ->
                if ((target as AuthRepositoryImpl).accountStorage.getRalreRio(loginResult.userData.id).isNullOrEmpty() && !shopList.isEmpty())
                    (target as AuthRepositoryImpl).accountStorage.setRalreRio(shopList.first(), loginResult.userData.id)
            })
            (target as AuthRepositoryImpl).loginLogoutSubject.a(loginResult.userData.id)
            // Emits the same LoginResult it received, now carrying the merchant logo.
            io.reactivex.Observable.just(loginResult)
        }
        else -> QrisResultMapper.toQrisResult((t as GenerateQrisResult), (target as ShopResult))
    }

    override fun accept(p1: Any) {
        helpcenter.HelpCenterStates.Callbacks.postViewState(target as HelpCenterViewModel, p1 as HelpCenterState)
    }
    override fun onPaymentReady() {
        (target as PaymentFragment).handlePaymentReady()
    }
}
