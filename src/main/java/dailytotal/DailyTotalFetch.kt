/*
 * Fetches a merchant's transaction total. getUserAccount takes the first user data emitted,
 * DailyTransactionParam builds the request with its own copy of the shop ids, and DailyTotalFetch,
 * an Rx Function, turns the user into a Single of the summed amount. These fit together as
 * getUserAccount().flatMap(DailyTotalFetch(param, dependencies)). If the user stream completes
 * without a value, firstOrError fails with NoSuchElementException.
 */
package dailytotal

import app.account5.AccountRepository
import cashier.usecase.TransactionAccountDependencies
import id.dana.food.baseutil.account.model.UserDataResult
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** The signed-in user's account, as one value. */
fun AccountRepository.getUserAccount(): Single<UserDataResult> = observeUserData().firstOrError()

/**
 * The request of a daily total: either one day (date, e.g. "05032024", with period "DAY") or a
 * start and end time; shopIds limits it to those shops.
 */
fun DailyTransactionParam(
    date: String? = null,
    period: String? = null,
    startDate: String? = null,
    endDate: String? = null,
    shopIds: List<String>
): app.payment.model.DailyTransactionParam = app.payment.model.DailyTransactionParam(
    timeValue = date,
    timeUnit = period,
    startDate = startDate,
    endDate = endDate,
    shopIds = shopIds.toMutableList()
)

/**
 * Fetches the total transaction amount (in cents) of the user's merchant for the param's period
 * and shops: the sum of the amounts of every accumulation returned, 0 when there are none.
 */
class DailyTotalFetch(
    private val param: app.payment.model.DailyTransactionParam,
    private val dependencies: TransactionAccountDependencies
) : Function<UserDataResult, SingleSource<Long>> {
    // A null merchant id is sent as an empty string. A null accumulation list counts as empty and
    // a null amount as 0, so amounts of 1500, null and 2500 sum to 4000. A failing request fails
    // the Single.
    override fun apply(user: UserDataResult): SingleSource<Long> =
        dependencies.transactionRepository.getDailyTransactions(
            user.merchantId.orEmpty(),
            param.startDate,
            param.endDate,
            param.timeValue,
            param.timeUnit,
            param.shopIds
        ).map { response ->
            response.accumulationList.orEmpty().sumOf { it.amount?.value ?: 0L }
        }
}
