package app.binding.usecase

import app.binding.BindAccountData
import app.callback.ContextualCallback
import app.home.factory.AuthRepositoryImpl
import app.payment.model.ZenbeVexCancelParam
import cashier.usecase.PaymentShopDependencies
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.cashier.payment.datasource.network.model.request.ZenbeVexCancelRequest
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap

// Shared callback object: each callback method reads owner and param as the types it expects.
class ShopBindingAction(
    val owner: Any,
    val param: Any
) : Consumer<Any>, Action, Function<Any, Any> {
    /**
     * Used when owner is ShopBindingUseCases and param is the user id String. Any other pairing
     * fails with ClassCastException.
     */
    override fun accept(value: Any) {
        val self = owner as ShopBindingUseCases
        val id = param as String
        (value as BindAccountData)
        self.accountRepository.setUserId(id)
    }

    /**
     * Used when owner is PaymentShopDependencies and param is a ZenbeVexCancelParam. An empty
     * shop id gives an error result without calling the repository.
     */
    override fun apply(value: Any): Any {
        val self = owner as PaymentShopDependencies
        val request = param as ZenbeVexCancelParam
        val shopId = value as String
        return if (shopId.isEmpty()) {
            Single.error<Any>(Throwable())
        } else {
            val apiRequest = ZenbeVexCancelRequest(
                request.merchantTransId,
                request.acquirementId,
                request.cancelReason
            )
            val request = self.paymentRepository.cancelCpmPayment(apiRequest)
            // Carries the shop id along with the cancel request, tagged with 5.
            val callback = ContextualCallback(shopId, 5)
            SingleMap(request, callback)
        }
    }

    /**
     * Used when owner is AuthRepositoryImpl and param is the UserDataResult to save.
     */
    override fun run() {
        val self = owner as AuthRepositoryImpl
        val value = param as UserDataResult
        self.accountStorage.setAccount(value)
    }
}
