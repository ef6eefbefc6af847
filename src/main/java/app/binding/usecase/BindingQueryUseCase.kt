package app.binding.usecase

import app.binding2.BindingRepository
import id.dana.food.cashier.binding.datasource.network.model.request.UnbindAccountRequest
import io.reactivex.Completable

/**
 * Unbinds the locally bound account from its shop on the server; fails when no account is bound.
 */
class BindingQueryUseCase(
    val bindingRepository: BindingRepository
) {
    operator fun invoke(): Completable = Completable.defer {
        val account = bindingRepository.getBoundAccount()
            ?: return@defer Completable.error(IllegalStateException("No bound account"))
        bindingRepository.unbindAccount(UnbindAccountRequest(account.accessToken, account.internalShopId))
    }
}
