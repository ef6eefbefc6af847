/*
 * Shows the amount and the date-range label for the daily transaction summary of a transaction
 * history filter. initViews builds the view model from the core, util and cashier data components
 * and observes its state with the lifecycle of the hosting activity. updateDateRange asks the view
 * model for the total and formats the range label at once, while showAmount later swaps the
 * loading skeleton for the formatted amount. Because updateDateRange uses the presenter, it must
 * only be called after initViews has run.
 */
package id.dana.food.cashierapp.transaction.richview.dailytransactions

import app.home.presenter.HomePageObserver
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import app.view.base.BaseRichView
import app.di3.CashierDataComponentAccessor
import util.common.AppLocale
import util.common.DateTimeHelper
import util.common.DateUtils
import di.component.UtilComponents
import dailytotal.DailyTotalViewModel
import dailytotal.DailyTotalViewModelImpl
import app.di.CoreComponentLocator
import transaction.history.TransactionHistoryFilter
import id.dana.kasir.R
import kotlinx.android.synthetic.main.view_transaction_history_daily_transcations.view.tvDailyTransactionAmount
import kotlinx.android.synthetic.main.view_transaction_history_daily_transcations.view.tvDailyTransactionDate
import com.ethanhua.skeleton.ViewSkeletonScreen
import cashier.usecase.TransactionAccountDependencies
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DailyTransactionSummaryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultFlag
) : BaseRichView(context, attrs, defStyleAttr) {
    /**
     * Assigned in initViews; any earlier use throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: DailyTotalViewModel
    /**
     * The skeleton covering the amount while it loads; showAmount hides it once and then clears
     * it.
     */
    var amountDisposable: ViewSkeletonScreen? = null

    // Unwraps context wrappers until the hosting activity is reached
    private val lifecycleOwnerFromContext: LifecycleOwner
        get() {
            var cntx = context
            while (cntx !is Activity && cntx is ContextWrapper) {
                cntx = cntx.baseContext
            }
            // The cast throws ClassCastException if the context reached at the end of the
            // unwrapping is not a LifecycleOwner.
            return cntx as LifecycleOwner
        }

    override fun getLayout(): Int = R.layout.view_transaction_history_daily_transcations

    override fun initViews() {
        val generalEncryption = CoreComponentLocator.getCoreComponent(context)
        val featureModule = UtilComponents.getUtilComponent(context)
        val storeProvider = CashierDataComponentAccessor.get(context)
        presenter = DailyTotalViewModelImpl(
            TransactionAccountDependencies(
                featureModule.getFeatureComponent(),
                storeProvider.getTransactionDataSource()
            ), generalEncryption.getDeviceInfo()
        )
        // The observer is tied to the activity's lifecycle rather than to this view, so state
        // updates stop when that activity is destroyed.
        presenter.viewState.observe(lifecycleOwnerFromContext, HomePageObserver(this, 3))
    }

    fun updateDateRange(transactionHistoryFilter: TransactionHistoryFilter) {
        val startDate = transactionHistoryFilter.startDate
        val endDate = transactionHistoryFilter.endDate
        // The total is requested before the label is built, so formatting the label never delays
        // the request.
        presenter.requestDailyTotal(startDate, transactionHistoryFilter.storeIds, endDate)

        /**
         * Summary text is shown as
         *  1. "Hari ini" when both dates are today
         *  2. only the end date when one date is selected
         *  3. d1 - end date when both dates are in one month
         *  4. d1 m1 - end date when both dates are in one year
         *  5. start date - end date otherwise
         */

        val startDateVal = DailyTransactionSummaryView.getDateFromISO(startDate)
        val endDateVal = DailyTransactionSummaryView.getDateFromISO(endDate)

        // Each date is first moved to the start of its day, and then its day, month and year are
        // read for the comparisons below. A date that failed to parse gives null for all three
        // parts.
        val startDateD = startDateVal?.let { DateUtils.startOfDay(it).get(Calendar.DATE) }
        val startDateMonth = startDateVal?.let { DateUtils.startOfDay(it).get(Calendar.MONTH) }
        val startDateYear = startDateVal?.let { DateUtils.startOfDay(it).get(Calendar.YEAR) }

        val endDateD = endDateVal?.let { DateUtils.startOfDay(it).get(Calendar.DATE) }
        val endDateMonth = endDateVal?.let { DateUtils.startOfDay(it).get(Calendar.MONTH) }
        val endDateYear = endDateVal?.let { DateUtils.startOfDay(it).get(Calendar.YEAR) }

        // Today's date as text, compared by prefix with the ISO strings, so "today" is checked on
        // the text and not on the parsed dates.
        val currentDate = SimpleDateFormat("yyyy-MM-dd", AppLocale.locale).format(Calendar.getInstance().getTime())


        // The branches must stay in this order: dates on the same day also share a month and a
        // year, so a later check would catch them first. For example, days 3 and 9 of the same
        // month give "3 - " followed by the short end date.
        val presentableDateText = if (startDate?.startsWith(currentDate) == true && endDate?.startsWith(
                                currentDate
            ) == true
        ) {
            "Hari ini"
        } else if (startDateD == endDateD && startDateMonth == endDateMonth && startDateYear == endDateYear) {
            // The start and end fall on the same day but not today, so only the end date is shown.
            DateTimeHelper.formatShortDate(endDateVal)
        } else if (startDateMonth == endDateMonth && startDateYear == endDateYear) {
            "${startDateD} - ${DateTimeHelper.formatShortDate(endDateVal)}"
        } else if (startDateYear == endDateYear) {
            "${startDateVal?.let { DateTimeHelper.formatDate("d MMM", it) ?: "" } ?: ""} - ${
                DateTimeHelper.formatShortDate(endDateVal)
            }"
        } else {
            "${DateTimeHelper.formatShortDate(startDateVal)} - ${
                DateTimeHelper.formatShortDate(endDateVal)
            }"
        }
        setDailyTransactionDate(presentableDateText)
    }

    /**
     * The skeleton is hidden only on the first amount; once it is null, later calls just update
     * the text.
     */
    fun showAmount(dailyTransactionAmount: String) {
        amountDisposable?.let { shimmer ->
            shimmer.hide()
            amountDisposable = null
        }
        setDailyTransactionAmount(dailyTransactionAmount)
    }

    private fun setDailyTransactionAmount(dailyTransactionAmount: String) {
        var amount = dailyTransactionAmount
        try {
            amount = NumberFormat.getNumberInstance(AppLocale.locale).format(
                dailyTransactionAmount.toDouble()
            )
        } catch (e: Exception) {
            // keeps the raw value when it is not a number
        }


        tvDailyTransactionAmount?.text = amount
    }

    private fun setDailyTransactionDate(dailyTransactionDate: String) {
        tvDailyTransactionDate?.text = dailyTransactionDate
    }

    companion object {
        /**
         * Passed as defStyleAttr when the caller gives none.
         */
        const val defaultFlag = 0
        fun getDateFromISO(date: String): Date? {
            val sdf: SimpleDateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                AppLocale.locale
            )
            // Z is a quoted literal in the pattern, so the zone is not read; the time is taken in
            // the formatter's default time zone. Text that does not match the pattern makes parse
            // throw ParseException.
            return sdf.parse(date)
        }
    }
}
