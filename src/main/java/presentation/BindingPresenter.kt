/*
 * Wires and runs the shop-to-account binding flow. BindingPresenter fetches its four dependencies
 * anew on every get() and builds a BindAccountPresenter on top of BindAccountHandler. Each flow
 * method hands subscribeTo an Observable of BindAccountState that starts with Loading and ends in
 * a success or error state. BindErrorMapper turns any error into a final state instead of an error
 * signal. The two overridden callbacks publish states directly, outside any stream.
 */
package presentation

import androidx.lifecycle.ViewModel
import app.bindaccount.BindAccountHandler
import app.bindaccount.BindAccountState
import app.binding.usecase.BindingEmailUseCase
import app.binding.usecase.BoundAccountDataUseCase
import app.binding.usecase.ShopBindingUseCases
import app.presentation2.BindErrorMapper
import binding.BindingMappers
import contract.ConfigProvider
import id.dana.food.cashier.binding.datasource.network.model.request.BindAccountRequest
import javax.inject.Provider
import app.binding.FetchBindedAccountData
import app.callbacks.MetadataRowCallback
import id.dana.food.cashier.binding.datasource.network.model.request.FetchBindedAccountByPhoneNumberRequest
import io.reactivex.Observable

/**
 * The binding screen's presenter binding: a new BindAccountPresenter per call, from the schedulers,
 * the binding use cases, the user name lookup and the bound account lookup.
 */
class BindingPresenter(
    private val schedulers: Provider<ConfigProvider>,
    private val useCases: Provider<ShopBindingUseCases>,
    private val bindingEmail: Provider<BindingEmailUseCase>,
    private val boundAccount: Provider<BoundAccountDataUseCase>,
) : Provider<ViewModel> {
    override fun get(): ViewModel =
        BindAccountPresenter(schedulers.get(), useCases.get(), bindingEmail.get(), boundAccount.get())
}

/**
 * Binds the shop to a DANA account by phone number. bindPhoneNumber sends the bind request for the
 * current shop and publishes Loading, then SuccessBindAccount with the login URL the user continues
 * on, or Failed with the error.
 */
class BindAccountPresenter(
    private val appSchedulers: ConfigProvider,
    private val useCases: ShopBindingUseCases,
    val bindingEmail: BindingEmailUseCase,
    val boundAccount: BoundAccountDataUseCase,
) : BindAccountHandler() {

    override val scheduler: ConfigProvider
        get() = appSchedulers

    /** The phone number is sent as given; the shop is the current shop's internal id. */
    fun bindPhoneNumber(phoneNumber: String) {
        // The shop is read first, and its result is turned into an Observable so the bind call can
        // chain on it; a null shopId is sent as an empty string. onErrorReturn sits after the map,
        // so a failure in the lookup, the bind or the mapping becomes one error state.
        subscribeTo {
            useCases.shopRepository.getShop().toObservable()
                .flatMap { shop ->
                    useCases.bindingRepository.bindAccount(BindAccountRequest(phoneNumber, shop.shopId.orEmpty()))
                }
                .map<BindAccountState> { BindingMappers.fromData(it) }
                .onErrorReturn { BindErrorMapper.mapBindErrorToViewState(it) }
                .startWith(BindAccountState.Loading)
        }
    }

    /**
     * After the DANA login page closes: looks the binding up by phone number; one made for the
     * signed-in user (MetadataRowCallback kind 1) is stored (kind 3) and Idle published, none
     * ends in Failed.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchBindedAccount(phoneNumber: String) {
        // Chains three steps: the lookup by phone number, then a MetadataRowCallback over the
        // response applied to the user name, then one over this presenter applied to that result.
        // The casts take those results as observables, and anything thrown inside the flatMaps, a
        // failed cast included, reaches onErrorReturn.
        subscribeTo {
            bindingEmail.bindingRepository.fetchBindedAccount(FetchBindedAccountByPhoneNumberRequest(phoneNumber))
                .flatMap { response ->
                    bindingEmail.getUserEmail.getUserName()
                        .flatMap { email -> MetadataRowCallback(response, 1).apply(email) as Observable<FetchBindedAccountData> }
                }
                .flatMap { MetadataRowCallback(this, 3).apply(it) as Observable<Unit> }
                .map<BindAccountState> { BindAccountState.Idle }
                .onErrorReturn { BindErrorMapper.mapBindErrorToViewState(it) }
                .startWith(BindAccountState.Loading)
        }
    }

    /**
     * This callback path publishes at once without a stream: e.g. onBindAccountStarted(url) yields
     * SuccessBindAccount(url) with no Loading before it.
     */
    override fun onBindAccountStarted(loginUrl: String) {
        publish(BindAccountState.SuccessBindAccount(loginUrl))
    }

    /**
     * Failed holds a Throwable, so the message text is wrapped in a new Throwable that carries it.
     */
    override fun onBindAccountFailed(message: String) {
        publish(BindAccountState.Failed(Throwable(message)))
    }
}
