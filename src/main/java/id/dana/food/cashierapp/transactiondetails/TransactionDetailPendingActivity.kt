/*
 * Shows a transaction that is still pending, loaded by the MERCHANT_TRANS_ID extra, and lists its
 * milestones. init injects dependencies, attaches a TransactionDetailStateObserver bound to this
 * activity, requests the detail, and then sets up the milestone adapter. showLoading, showContent
 * and showResponseView each switch one view: the loader, the content or the error view. The retry
 * button hides the error view and requests the detail again.
 */
package id.dana.food.cashierapp.transactiondetails

import androidx.core.view.isVisible
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import presenter.presenters
import app.transactiondetails.adapter.TransactionMilestoneAdapter
import app.transactiondetails.di.DaggerDetailComponent
import app.transactionreceipt.TransactionDetailPresenter
import app.transactionreceipt.TransactionDetailStateObserver
import app.ui.common.ViewCachingActivity
import viewutil.ViewUtils
import di.component.UtilComponents
import kotlinx.android.synthetic.main.activity_transaction_detail_pending.*

class TransactionDetailPendingActivity : ViewCachingActivity() {

    private val viewModel by presenters<TransactionDetailPresenter>()

    // Null until init creates it after the first request has been sent. It is then set on the
    // milestone list.
    var milestoneAdapter: TransactionMilestoneAdapter? = null

    override fun getLayoutResId(): Int = id.dana.kasir.R.layout.activity_transaction_detail_pending

    override fun setupToolbar() {
        setToolbarTitle(getString(id.dana.kasir.R.string.transaction_detail_header))
        setLeftButtonIcon(id.dana.kasir.R.drawable.ic_arrow_left)
    }

    override fun init() {
        initDi()
        observeViewModel()
        requestTransactionDetail()

        evTransactionDetailPending.setOnClickButtonTryAgain {
            showResponseView(false)
            requestTransactionDetail()
        }

        milestoneAdapter = TransactionMilestoneAdapter()

        rvTransactionPendingMilestones.adapter = milestoneAdapter
    }

    private fun observeViewModel() {
        viewModel.liveData.observe(
            this,
            TransactionDetailStateObserver(activity = this)
        )
    }

    private fun initDi() {
        DaggerDetailComponent.builder()
            .appComponent(CoreComponentLocator.getCoreComponent(this))
            .cashierDataComponent(CashierDataComponentAccessor[this])
            .componentTransactionDetailFragment(UtilComponents.getUtilComponent(this))
            .build()
            .inject(this)
    }

    fun requestTransactionDetail() {
        // A missing intent, extras or extra is sent as an empty string rather than null.
        val merchantTransId = intent?.extras?.getString(MERCHANT_TRANS_ID)

        viewModel.openHomePage(merchantTransId.orEmpty())
    }

    fun showResponseView(isShow: Boolean) {
        evTransactionDetailPending?.isVisible = isShow
    }

    fun showLoading(isShow: Boolean) {
        // The loader is shown before it starts and stopped before it is hidden, through ViewUtils
        // rather than the visibility property.
        lpvTransactionDetailPendingLoading?.run {
            if (isShow) {
                ViewUtils.show(this)
                startLoading()
            } else {
                stopLoading()
                ViewUtils.hide(this)
            }
        }
    }

    fun showContent(isShow: Boolean) {
        svTransactionDetailPending?.isVisible = isShow
    }

    companion object {
        /**
         * Must match the key in TransactionDetailActivity, whose extras are forwarded here
         * unchanged.
         */
        private const val MERCHANT_TRANS_ID = "MERCHANT_TRANS_ID"
    }
}
