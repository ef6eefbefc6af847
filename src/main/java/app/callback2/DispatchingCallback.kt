/*
 * Adapts one object to several listener, RxJava and chart interfaces by casting target to whatever
 * the chosen branch expects and acting on it. The kind value picks a branch in onFailure, accept
 * and apply. onAction, getFormattedValue, onItemClick and run ignore kind and cast target to one
 * fixed type. A target that does not fit the branch taken throws ClassCastException at the cast,
 * so each kind must be created together with the matching target type.
 */
package app.callback2

import android.graphics.Bitmap
import android.widget.TextView
import app.cashin2.CashInRepositoryImpl
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import app.callbacks.DataClearer as ClearDataFunction
import com.google.firebase.perf.config.RemoteConfigManager
import app.ui.common.BaseViewHolder
import io.reactivex.internal.operators.completable.CompletableFromAction
import app.dashboard.chart.ActionCallback
import app.dashboard.chart.ReportFilterDialog
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.calvelix.SolreTecConfigContent
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import id.dana.food.cashierapp.dashboardreport.presentation.ReportActivity
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.food.cashierapp.ixmevio.InAppUpdateManager
import id.dana.kasir.R
import app.cashier.intro.HomepageTutorialTask
import app.cashier.keyboard.UserLoginStateUseCase
import app.payment.mapping.ClearDataFunction as MapperFunction
import observers.BlockingSubscriber
import operators.ConsumerObservable
import io.reactivex.internal.operators.observable.ObservableMap
import util.common.TextPresenter
import payment.qrdialog.QrShareFragment
import app.analytics.factory.NotificationReportManager
import app.reportui.PromoListFilterListener
import app.auth.LogoutClearDataUseCase as SessionLogoutUseCase
import app.auth.getUser
import com.google.android.gms.tasks.OnFailureListener
import app.transaction.filter.TransactionHistoryFilterFragment
import app.userdata.UserData
import util.hide

/** Routes each callback to the behaviour selected by [kind]. */
class DispatchingCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : OnFailureListener, Consumer<Any?>, Function<Any?, Any?>, ActionCallback, IAxisValueFormatter, Action,
    BaseViewHolder.DismissListener {

    /**
     * Failure handler for both remote configuration fetches and in-app updates.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            // Kind 0 hands the exception to RemoteConfigManager. Every other kind ignores the
            // exception and only notifies the update manager's listener, if one is set.
            0 -> RemoteConfigManager.handleFetchFailure(target as RemoteConfigManager, e)
            else -> (target as InAppUpdateManager).listener?.onUpdateFailed()
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            // Disposes the presenter's current subscription and drops the reference, so a second
            // call finds null and does nothing.
            1 -> { val p = target as TextPresenter; p.subscription?.dispose(); p.subscription = null }
            2 -> {
                // Clears the stored data and blocks until the clearing completes.
                val clearAuth = (target as SessionLogoutUseCase).clearAuth
                // The user from the account repository is mapped and then turned into a
                // CompletableSource that clears the data, so nothing is cleared unless getUser
                // emits.
                val completable = ConsumerObservable(
                    ObservableMap(clearAuth.accountRepository.getUser(), MapperFunction(4)),
                    ClearDataFunction(clearAuth, 4) as Function<Any?, io.reactivex.CompletableSource>,
                )
                val observer = BlockingSubscriber<Any>()
                completable.subscribe(observer)
                observer.await()
            }
            // Kind 4 ignores the value and empties the cash-in token storage.
            4 -> (target as CashInRepositoryImpl).cashInTokenStorage.clear()
            // The value must be a UserData here. Any other type throws at the cast.
            8 -> (target as UserLoginStateUseCase).onUserDataEvent(value as UserData)
            else -> { val f = target as QrShareFragment; f.qrBitmap = value as Bitmap }
        }
    }

    /**
     * Kind 3 ignores the value and returns a completable wrapping the tutorial task; every other
     * kind expects a SolreTecConfigResult.
     */
    override fun apply(value: Any): Any? {
        return when (kind) {
            3 -> { val manager = target as NotificationReportManager; CompletableFromAction(HomepageTutorialTask(manager)) }
            else -> {
                // Pairs the section title with one SolreTecConfigContent per result entry, keeping
                // their order. An empty result list gives the title with an empty list.
                val sectionConfig = target as SolreTecSectionConfigResult
                val result = value as SolreTecConfigResult
                Pair(
                    sectionConfig.title,
                    result.solreTecConfigContentResults.map { c ->
                        SolreTecConfigContent(c.title, c.image, c.description)
                    },
                )
            }
        }
    }

    /**
     * Opens the report filter dialog, seeded with the activity's current promo filter and date
     * range.
     */
    override fun onAction() {
        val activity = target as ReportActivity
        ReportFilterDialog.ReportFilterDialogFactory.newInstance(
            activity.promoFilter, activity.promoStartDate, activity.promoEndDate, PromoListFilterListener(activity),
        ).show(activity.supportFragmentManager, "ReportFilterBottomSheetDialogFragment")
    }

    /**
     * Chart axis label lookup, where target must be a list of strings indexed by axis position.
     */
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val labels = target as List<*>
        // The index is truncated toward zero: with three labels, 2.7 gives labels[2], while -0.5
        // and 3.0 fall outside the range and give an empty label.
        return if (value >= 0.0f && value < labels.size) labels[value.toInt()] as String else ""
    }

    override fun onItemClick(position: Int) {
        val fragment = target as TransactionHistoryFilterFragment
        // A position with no item is ignored. Otherwise the status adapter applies that item's
        // filter.
        fragment.statusAdapter.getItem(position)?.let { fragment.statusAdapter.applyFilter(it.filter) }
    }

    /**
     * Resets the payment dialog's check-status state.
     */
    override fun run() {
        val view = target as PaymentDialogActionView
        // Clearing the start time comes before the button reset. Views that are not found are
        // skipped.
        view.startTimeMillis = 0L
        view.findViewById<ButtonProgressView>(R.id.btnPaymentDialogCheckStatus)?.apply {
            setLoading(false)
            setType(ButtonProgressView.ButtonProgressViewType.PRIMARY)
        }
        // Hides the order info text after the button is back to its idle primary style.
        view.findViewById<TextView>(R.id.tvOrderInfo)?.hide()
    }
}
