/*
 * Runs the order-status check and reports it through one shared LiveData. fetchCheckOrderDelay
 * posts the countdown delay, and fetchTransactionDetail posts Empty and then either the mapped
 * payment result or Failed. Each call builds an Rx chain that runs on the getSessionStore
 * scheduler, delivers on getRemoteConfig and is handed to addDisposable. Both calls post to the
 * same state, so an observer sees delay and detail states in the order they arrive.
 */
package payment.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location.PaymentRepositoryClient
import app.payment.model.TransactionDetail
import app.payment.model.TransactionDetailParam
import cashier.usecase.GetTransactionDetailUseCase
import contract.ConfigProvider
import transaction.mapping.toTransactionModel

class CheckOrderViewModelImpl(
    private val getTransactionDetail: GetTransactionDetailUseCase,
    private val getCheckOrderDelay: PaymentRepositoryClient,
    private val appSchedulers: ConfigProvider
) : CheckOrderViewModel() {
    /**
     * postValue can be called from any thread, which matters because the delivering scheduler
     * comes from appSchedulers.
     */
    private val state: MutableLiveData<CheckOrderState> = MutableLiveData()

    override fun getState(): LiveData<CheckOrderState> = state

    override fun fetchTransactionDetail(merchantTransId: String) {
        addDisposable {
            // Empty is posted before the request finishes. Because onErrorReturn comes after
            // startWith, a failed request yields Empty and then Failed, and no error reaches
            // subscribe.
            getTransactionDetail.execute(TransactionDetailParam(merchantTransId))
                .toObservable()
                .map { mapDetail(it) }
                .startWith(CheckOrderState.Empty)
                .onErrorReturn { mapDetailError(it) }
                .subscribeOn(appSchedulers.getSessionStore())
                .observeOn(appSchedulers.getRemoteConfig())
                .subscribe(state::postValue)
        }
    }

    override fun fetchCheckOrderDelay() {
        addDisposable {
            // Both the success path and the error path map to SuccessGetCheckOrderDelay, so
            // observers get a delay state either way.
            getCheckOrderDelay.paymentRepository.getQrisTimeout()
                .map { mapDelay(it) }
                .onErrorReturn { mapDelayError(it) }
                .subscribeOn(appSchedulers.getSessionStore())
                .observeOn(appSchedulers.getRemoteConfig())
                .subscribe(state::postValue)
        }
    }

    /**
     * Passes the fetched value through unchanged; for example, 30 becomes
     * SuccessGetCheckOrderDelay(30).
     */
    private fun mapDelay(it: Int) = CheckOrderState.SuccessGetCheckOrderDelay(it)

    // Falls back to a default delay of 15 when the delay cannot be fetched.
    private fun mapDelayError(throwable: Throwable) =
      CheckOrderState.SuccessGetCheckOrderDelay(15)

    private fun mapDetail(transactionDetail: TransactionDetail): CheckOrderState =
        CheckOrderState.Success(transactionDetail.toTransactionModel())

    private fun mapDetailError(throwable: Throwable) =
        CheckOrderState.Failed(throwable)
}
