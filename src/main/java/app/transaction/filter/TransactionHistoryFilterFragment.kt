/*
 * A full-screen dialog where the user picks transaction status, type, store and an optional date
 * range, then hands filterListener a copy of TransactionHistoryFilter and closes. onViewCreated
 * wires dependencies, starts the store lookup, builds both option lists and seeds its state from
 * the "transaction-history-filter" argument. startDateMillis, endDateMillis and calendarEnabled
 * are shared by the click handlers, CalendarDateFilter and formatDateFilter. formatDateFilter
 * reads these fields, and while the calendar is off it overwrites them with a window running from
 * three hours ago to now. Store choice lives in the spinner, which setStoreIds fills and
 * isAllStoreSelected reads back.
 */
package app.transaction.filter

import analytics.MixpanelEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.account6.AccountHolder
import app.callback.ContextualCallback
import app.callback2.DispatchingCallback
import app.di.CoreComponentLocator
import app.di2.AppComponentImpl
import app.di3.CashierDataComponentAccessor
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import di.component.UtilComponents
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.cashierapp.ralreRio.presentation.ViewStateObserver
import id.dana.food.cashierapp.transaction.enum_.TransactionStatus
import id.dana.food.cashierapp.transaction.enum_.TransactionType
import app.adapter.FilterOptionAdapter
import app.adapter.StoreIdAdapter
import id.dana.food.cashierapp.transaction.view.filter.enum_.FilterDateType
import id.dana.kasir.R
import java.text.SimpleDateFormat
import java.util.Date
import transaction.history.TransactionFilter
import transaction.history.TransactionHistoryFilter
import util.common.AppLocale
import util.common.DateTimeHelper

class TransactionHistoryFilterFragment : DialogFragment() {
    /**
     * Both option adapters and the presenter are assigned in onViewCreated, so any other member
     * that touches them must run after that.
     */
    lateinit var statusAdapter: FilterOptionAdapter
    lateinit var typeAdapter: FilterOptionAdapter
    lateinit var presenter: StoreIdsViewModel
    /**
     * Set only from the arguments or by reset, so the fragment needs arguments before its view is
     * created, since later steps in onViewCreated read this.
     */
    lateinit var transactionHistoryFilter: TransactionHistoryFilter
    /**
     * When null, applying or resetting just dismisses the dialog.
     */
    var filterListener: OnFilterApplyListener? = null
    /**
     * Epoch millis read by CalendarDateFilter; it starts at the fragment's creation time until the
     * argument or the calendar replaces it.
     */
    internal var startDateMillis = Date().time
    var endDateMillis = Date().time
    /**
     * True once the calendar is opened or the incoming filter had filterDate set; it decides
     * whether picked dates or the last-three-hours window are sent.
     */
    internal var calendarEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because DialogFragment places the returned view itself.
        return inflater.inflate(R.layout.fragment_transaction_history_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val coreComponent = CoreComponentLocator.getCoreComponent(activity as Context)
        val utilComponent = UtilComponents.getUtilComponent(context)
        CashierDataComponentAccessor.getDataComponent(activity as Context)
        // Both component lookups are cast to AppComponentImpl to reach accountRepository and
        // appSchedulers; any other implementation throws here.
        val accountRepository = (utilComponent as AppComponentImpl).accountRepository()
        val getStoreIds = AccountHolder(accountRepository)
        val appSchedulers = (coreComponent as AppComponentImpl).appSchedulers()
        presenter = TransactionHistoryFilterPresenterImpl(getStoreIds, appSchedulers)
        // Sends the filter-page-open analytics event. Despite its name, this call selects no
        // store.
        presenter.selectStore(
            MixpanelEvent.MixpanelEventBuilder(activity)
        )
        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed.
        presenter.getState().observe(this, ViewStateObserver(this, 4))

        view.findViewById<ImageView>(R.id.ivFilterExit)?.setOnClickListener {
            dismiss()
        }

        // Applies the chosen status, type, store and dates (the app's ClickDispatcher kind 6).
        view.findViewById<DanaButtonPrimaryView>(R.id.btnFilterApply)?.setOnClickListener(app.ui.common.ClickDispatcher(this, 6))

        // Reset both clears and submits. With calendarEnabled false, the sent range becomes the
        // last three hours and the store list follows the spinner's current selection.
        view.findViewById<DanaButtonSecondaryView>(R.id.btnFilterReset)?.setOnClickListener {
            transactionHistoryFilter = TransactionHistoryFilter()
            startDateMillis = Date().time
            endDateMillis = Date().time
            calendarEnabled = false
            applyFilters()
        }

        view.findViewById<LinearLayout>(R.id.llStartDate)?.setOnClickListener(app.scanner.ActionClickListener(this, 7))

        view.findViewById<LinearLayout>(R.id.llEndDate)?.setOnClickListener(app.clicklistener.ClickListenerAdapter(this, 8))

        statusAdapter = FilterOptionAdapter()
        statusAdapter.itemClickListener = DispatchingCallback(this, 12)
        view.findViewById<RecyclerView>(R.id.rvTransactionStatus)?.adapter = statusAdapter

        typeAdapter = FilterOptionAdapter()
        typeAdapter.itemClickListener = ContextualCallback(this, 11)
        view.findViewById<RecyclerView>(R.id.rvTransactionType)?.adapter = typeAdapter

        // A missing parcelable falls back to a default filter. Dates that cannot be parsed become
        // the current time through parseDateOrNow.
        arguments?.let { arg ->
            val filter = arg.getParcelable<TransactionHistoryFilter>("transaction-history-filter")
                ?: TransactionHistoryFilter()
            transactionHistoryFilter = filter
            startDateMillis = DateTimeHelper.parseDateOrNow(filter.startDate).time
            endDateMillis = DateTimeHelper.parseDateOrNow(transactionHistoryFilter.endDate).time
            calendarEnabled = transactionHistoryFilter.filterDate
        }

        // Loads asynchronously; the result arrives through the state observed above, so the
        // spinner may still be empty at this point.
        presenter.fetchStoreIds()
        statusAdapter.items = mutableListOf(
            TransactionFilter(getString(R.string.transaction_filter_all), TransactionStatus.ALL.invoke()),
            TransactionFilter(getString(R.string.transaction_filter_success), TransactionStatus.SUCCESS.invoke()),
            TransactionFilter(getString(R.string.transaction_filter_prepare), TransactionStatus.PREPARE.invoke()),
            TransactionFilter(getString(R.string.transaction_filter_failed), TransactionStatus.FAILED.invoke()),
            TransactionFilter(getString(R.string.transaction_filter_pending), TransactionStatus.PENDING.invoke()),
            TransactionFilter(getString(R.string.transaction_filter_closed), TransactionStatus.CLOSE.invoke())
        )
        // Only two types are offered, labelled payment and withdraw, and they map to ACQUIRING and
        // REFUND.
        typeAdapter.items = mutableListOf(
            TransactionFilter(getString(R.string.transaction_filter_payment), TransactionType.ACQUIRING.type),
            TransactionFilter(getString(R.string.transaction_filter_withdraw), TransactionType.REFUND.type)
        )
        // A null type leaves every type option unchecked, while the status is always applied.
        transactionHistoryFilter.transactionType?.let {
            typeAdapter.applyFilter(it)
        }
        statusAdapter.applyFilter(transactionHistoryFilter.transactionStatus)

        // Date labels are bound only for a calendar range. Otherwise the layout's default texts
        // stay visible.
        if (calendarEnabled) {
            bindStartDate()
            bindEndDate()
        }
    }

    /**
     * copy keeps every other field of the filter. Both dates are formatted first because
     * formatDateFilter may rewrite the millis fields. Store ids become empty when the spinner
     * shows the "all" entry.
     */
    private fun applyFilters() {
        filterListener?.onFilterApplied(
            transactionHistoryFilter.copy(
                startDate = formatDateFilter(FilterDateType.START_DATE),
                endDate = formatDateFilter(FilterDateType.END_DATE),
                storeIds = if (isAllStoreSelected) emptyList() else transactionHistoryFilter.storeIds,
                filterDate = calendarEnabled
            )
        )
        dismiss()
    }

    /**
     * calendarEnabled turns true even when this call hides the calendar, so opening it once
     * commits the picked dates. While the card is visible, the apply and reset buttons are hidden.
     */
    fun toggleCalendar() {
        calendarEnabled = true
        if (view?.findViewById<CardView>(R.id.cvCalendar)?.visibility == View.VISIBLE) {
            hideCalendar()
        } else {
            view?.findViewById<CardView>(R.id.cvCalendar)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.dividerDate)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.llButtonAction)?.visibility = View.GONE
        }
    }

    /**
     * With the calendar off, start becomes now minus three hours and end becomes now. For example,
     * at 10:15:30.5 UTC this gives start 07:15:30Z and end 10:15:30Z on the same day. With the
     * calendar on, the stored millis are used, and the end is pushed to 23:59 of its UTC day.
     */
    fun formatDateFilter(type: FilterDateType): String {
        var endOfDay = false
        if (!calendarEnabled) {
            if (type == FilterDateType.START_DATE) {
                startDateMillis =
                    DateTimeUtils.toDate(ZonedDateTime.now().minusHours(3).toInstant()).time
            } else {
                endDateMillis = DateTimeUtils.toDate(Instant.now()).time
            }
        }
        val dateMillis =
            if (type == FilterDateType.START_DATE) {
                startDateMillis
            } else {
                endDateMillis
            }
        if (
            type == FilterDateType.END_DATE &&
            calendarEnabled
        ) {
            endOfDay = true
        }
        return dateMillis?.let { millis ->
            val dateTimeNow = Instant.ofEpochMilli(millis)
            if (endOfDay) {
                // Only the hour and minute change. Because the zone is UTC, the day is the UTC day
                // of the picked millis, not the local day.
                dateTimeNow.atZone(ZoneOffset.UTC).withHour(23).withMinute(59).withNano(0).toInstant()
                    .toString()
            } else {
                // withNano(0) drops fractions, so Instant.toString gives an ISO-8601 UTC text at
                // whole-second precision.
                dateTimeNow.atZone(ZoneOffset.UTC).withNano(0).toInstant().toString()
            }
        } ?: ""
    }

    /**
     * Compares the selected label with the "all" text, so it needs a live view and a spinner that
     * already has an adapter.
     */
    val isAllStoreSelected: Boolean
        get() = view!!.findViewById<Spinner>(R.id.spStoreId).selectedItem.toString() ==
            getString(R.string.transaction_filter_store_id_all)

    // Fills the store spinner and, unless all stores are chosen, preselects the filter's first store.
    fun setStoreIds(storeIds: List<String>) {
        // The "all" label always sits at index 0, ahead of the fetched ids.
        val items = arrayListOf(getString(R.string.transaction_filter_store_id_all))
        items.addAll(storeIds)
        view?.findViewById<Spinner>(R.id.spStoreId)?.adapter = context?.let { StoreIdAdapter(it, items) }
        val adapterItems = (view?.findViewById<Spinner>(R.id.spStoreId)?.adapter as StoreIdAdapter).items
        val selectedStoreIds = transactionHistoryFilter.storeIds
        // When not all stores are selected, the filter must hold at least one store id, because
        // only its first entry is preselected.
        if (!transactionHistoryFilter.allStoreIdSelected) {
            view?.findViewById<Spinner>(R.id.spStoreId)?.let { spinner ->
                spinner.setSelection(adapterItems.indexOf(adapterItems.firstOrNull { it == selectedStoreIds[0] }))
            }
        }
    }

    /**
     * Undoes the visibility changes that toggleCalendar makes when it shows the card, bringing
     * back the divider and the action buttons.
     */
    fun hideCalendar() {
        view?.findViewById<CardView>(R.id.cvCalendar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.dividerDate)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.llButtonAction)?.visibility = View.VISIBLE
    }

    /**
     * Shows the date and weekday in AppLocale, using SimpleDateFormat's default time zone. The
     * yellow border marks the field as set.
     */
    fun bindStartDate() {
        view?.findViewById<TextView>(R.id.tvStartDate)?.text =
            SimpleDateFormat("dd MMM yyyy", AppLocale.locale).format(Date(startDateMillis))
        view?.findViewById<TextView>(R.id.tvStartDateDay)?.text =
            SimpleDateFormat("EEEE", AppLocale.locale).format(Date(startDateMillis))
        view?.findViewById<LinearLayout>(R.id.llStartDate)?.setBackgroundResource(
            R.drawable.bg_rounded_border_yellow_50
        )
    }

    /**
     * Mirrors bindStartDate for endDateMillis and the end-date views.
     */
    fun bindEndDate() {
        view?.findViewById<TextView>(R.id.tvEndDate)?.text =
            SimpleDateFormat("dd MMM yyyy", AppLocale.locale).format(Date(endDateMillis))
        view?.findViewById<TextView>(R.id.tvEndDateDay)?.text =
            SimpleDateFormat("EEEE", AppLocale.locale).format(Date(endDateMillis))
        view?.findViewById<LinearLayout>(R.id.llEndDate)?.setBackgroundResource(
            R.drawable.bg_rounded_border_yellow_50
        )
    }

    /**
     * Makes the dialog use the full-screen style instead of the default dialog window.
     */
    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    /**
     * The window exists by this point, so the enter and exit animation can be set on it here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.FullScreenDialogAnimation
    }

    /**
     * Called once per apply or reset with the finished filter, just before the dialog is
     * dismissed.
     */
    interface OnFilterApplyListener {
        fun onFilterApplied(filter: TransactionHistoryFilter)
    }
}
