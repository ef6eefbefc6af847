/*
 * Turns an optional date range and shop ids into a DailyTransactionParam and fetches the total
 * through the account lookup and DailyTotalFetch. The results are pushed into viewState as
 * Loading, then the mapped result or Failure. The work subscribes on the getSessionStore scheduler
 * and is delivered on the getRemoteConfig scheduler.
 */
package dailytotal

import account.AccountRepositoryProvider
import dailytotal.DailyTotalFetch as ShopSyncTask
import androidx.lifecycle.MutableLiveData
import contract.ConfigProvider
import app.callbacks.CashInMapper
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import app.payment.model.DailyTransactionParam
import cashier.usecase.TransactionAccountDependencies
import util.common.AppLocale
import java.text.SimpleDateFormat
import java.util.Calendar

class DailyTotalViewModelImpl(
    private val getDailyTotalTransaction: TransactionAccountDependencies,
    private val appSchedulers: ConfigProvider
) : DailyTotalViewModel() {

    override val viewState: MutableLiveData<DailyTotalState> = MutableLiveData()

    override fun requestDailyTotal(startDate: String?, shopIds: List<String>, endDate: String?) {
        // The block's last expression is the Disposable returned by subscribe, and that Disposable
        // is what addDisposable receives.
        addDisposable {
            // Today's date comes from the device clock and default time zone, and it is matched as
            // a substring of the incoming timestamps.
            val todaysDate =
                SimpleDateFormat("yyyy-MM-dd", AppLocale.locale).format(Calendar.getInstance().time)

            // A range covering only today is requested as a single day
            val dailyTransactionParam = if (startDate?.contains(todaysDate) == true && endDate?.contains(todaysDate) == true) {
                 // This branch sends only today's date in ddMMyyyy form with period DAY, and it
                 // drops the caller's timestamps. A null startDate or endDate always falls to the
                 // else branch.
                 DailyTransactionParam(
                    date = SimpleDateFormat("ddMMyyyy", AppLocale.locale).format(Calendar.getInstance().time),
                    period = "DAY",
                    shopIds = shopIds
                )
            } else {

                // The 'Z' timestamps are re-emitted with a +07:00 offset
                val start = startDate?.let {
                    // The text must match the pattern exactly, or parse throws. That throw happens
                    // outside the Rx chain, so onErrorReturnItem does not turn it into Failure.
                    // The clock digits are kept rather than shifted: 10:00:00Z becomes
                    // 10:00:00+07:00.
                    LocalDateTime.parse(
                        it,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    )
                        .atOffset(ZoneOffset.ofHours(7))
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
                }
                // A null endDate yields a null end, and a null startDate yields a null start in
                // the same way.
                val end = endDate?.let {
                    LocalDateTime.parse(
                        it,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    )
                        .atOffset(ZoneOffset.ofHours(7))
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
                }

                DailyTransactionParam(
                    startDate = start,
                    endDate = end,
                    shopIds = shopIds
                )
            }

            // Errors raised by the fetch, the mapper or the cast all arrive before
            // onErrorReturnItem, so each of them becomes Failure. Loading is emitted first.
            // Because observeOn comes last, every state is delivered on the getRemoteConfig
            // scheduler.
            val transactionState =
                AccountRepositoryProvider.provide(
                    getDailyTotalTransaction.accountRepository.getUserAccount()
                )
                    .flatMap(
                        ShopSyncTask(
                            dailyTransactionParam,
                            getDailyTotalTransaction
                        )
                    )
                    .subscribeOn(appSchedulers.getSessionStore())
                    .toObservable()
                    .map { CashInMapper(16).apply(it) as DailyTotalState }
                    .onErrorReturnItem(DailyTotalState.Failure)
                    .startWith(DailyTotalState.Loading)
                    .observeOn(appSchedulers.getRemoteConfig())
            // LiveData.setValue must run on the main thread, so the getRemoteConfig scheduler has
            // to be the main thread.
            transactionState.subscribe(viewState::setValue)
        }
    }
}
