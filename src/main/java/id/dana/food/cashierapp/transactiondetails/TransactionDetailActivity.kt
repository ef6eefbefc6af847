/*
 * Shows one transaction's details, loaded by the MERCHANT_TRANS_ID extra of the launching intent,
 * and lets the user print a receipt, open or close the amount breakdown, open a help page, or move
 * to the pending-status screen. init wires dependency injection first, then the presenter
 * observer, the permission handler, the printer and the lists, and only then requests the detail.
 * Presenter states are rendered through a ViewStateObserver that is handed this activity. The
 * loaded receipt is kept in transactionDetail, which both printing and the cleanup of a shared
 * receipt image read. onNewIntent always requests the detail again, and onResume does so when the
 * screen was opened from a push notification.
 */
package id.dana.food.cashierapp.transactiondetails

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.CoreComponentLocator
import app.di2.AppComponentImpl
import app.transactionreceipt.PrintReceiptDoneRunnable
import app.di3.CashierDataComponentAccessor
import app.zenbevex.ViewStateObserver
import presenter.presenters
import app.printer.ReceiptPrinterProvider
import app.transactiondetails.adapter.TransactionMilestoneAdapterHeader
import app.transactiondetails.di.DaggerDetailComponent
import app.transactionreceipt.PrintCallback
import app.transactionreceipt.ShareReceiptListener
import app.transactionreceipt.TransactionDetailPresenter
import app.ui.common.ProgressDialogFragment
import app.ui.common.ViewCachingActivity
import analytics.MixpanelEvent as TrackerEvent
import core.resource.ResourceReleaser
import device2.ConfigProvider
import di.component.UtilComponents
import id.dana.food.baseutil.tracker.DetailHistoryProperty
import id.dana.food.cashierapp.homepage.HomePageActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_transaction_detail.*
import kotlinx.android.synthetic.main.view_toolbar.tvRightButton
import org.threeten.bp.format.DateTimeFormatter
import permission.PermissionManager
import transactiondetails.model.TransactionDetailItemModel
import transactiondetails.model.TransactionReceipt
import util.common.AppLocale
import viewutils.toggle
import java.io.File
import kotlin.io.use

class TransactionDetailActivity : ViewCachingActivity() {

    /**
     * Supplies the receipt printer. The printer is set up in initPrinterManager, its callback is
     * stored there and passed to each print, and it is released in onDestroy.
     */
    @Inject
    lateinit var printerManager: ReceiptPrinterProvider
    /**
     * Not injected but built in initPermission. Because it is lateinit, reading it before init
     * runs throws.
     */
    lateinit var shareReceiptPermission: PermissionManager
    @Inject
    lateinit var cashierManager: ConfigProvider
    @Inject
    lateinit var sessionStore: ResourceReleaser
    /**
     * The loaded receipt. While it is null, printing closes the loading dialog without printing
     * and no shared image is removed in onActivityResult.
     */
    var transactionDetail: TransactionReceipt? = null

    /**
     * Created on the first print tap and reused after that. It is not cancelable, so it stays up
     * until the print path in getReceipt closes it.
     */
    val loadingDialog by lazy {
        ProgressDialogFragment(getString(id.dana.kasir.R.string.transaction_receipt_loading)).apply {
            isCancelable = false
        }
    }

    val viewModel by presenters<TransactionDetailPresenter>()

    /**
     * Two adapters of the same header type: this one backs the payment list and amountAdapter
     * backs the amount list.
     */
    val paymentAdapter = TransactionMilestoneAdapterHeader()

    val amountAdapter = TransactionMilestoneAdapterHeader()

    /**
     * Both lists are cleared in onNewIntent before the new request, and addDetailItem appends to
     * amountItems.
     */
    val paymentItems = arrayListOf<TransactionDetailItemModel>()
    val amountItems = arrayListOf<TransactionDetailItemModel>()

    /**
     * Pattern of a date, a literal T, hours, minutes and seconds with milliseconds, then a numeric
     * zone offset such as +0700. It uses the app locale.
     */
    val dateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", AppLocale.locale)

    override fun getLayoutResId(): Int = id.dana.kasir.R.layout.activity_transaction_detail

    override fun setupToolbar() {
        setToolbarTitle(getString(id.dana.kasir.R.string.transaction_detail_header))
        setLeftButtonIcon(id.dana.kasir.R.drawable.ic_arrow_left)
    }

    /**
     * Only an empty description becomes "-". For example, addDetailItem("Fee", "") stores ("Fee",
     * "-"), while a blank " " is kept as it is.
     */
    fun addDetailItem(title: String, description: String) {
        val safeDescription = if (description.isEmpty()) {
            "-"
        } else {
            description
        }

        amountItems.add(
            TransactionDetailItemModel(title, safeDescription)
        )
    }

    /**
     * True only when the source extra equals the push-notification source. A missing intent,
     * missing extras or missing extra all give false.
     */
    val isFromPushNotification: Boolean
        get() = intent?.extras?.getString(
            TRANSACTION_DETAIL_SOURCE
        ) == DetailHistoryProperty.PUSH_NOTIFICATION()

    override fun init() {
        initDi()
        observeViewModel()
        initPermission()
        initPrinterManager()
        initExtra()
        setupList()
        requestTransactionDetail()

        // Retry hides the error view before asking again, so the error view does not stay up
        // during the new load.
        evTransactionDetail.setOnClickButtonTryAgain {
            showResponseView(false)
            requestTransactionDetail()
        }

        // Back from the error view finishes this task's activities and starts over at the home
        // page instead of returning to an earlier screen.
        evTransactionDetail.setOnClickButtonBack {
            startActivity(Intent(this, HomePageActivity::class.java))
            finishAffinity()
        }

        setupButton()
    }

    private fun setupButton() {
        // All extras, including MERCHANT_TRANS_ID, are forwarded so the pending screen loads the
        // same transaction; with no extras the pending screen is opened without them.
        btnTransactionDetailCheckStatus.setOnClickListener {
            startActivity(intent.extras?.let { bundle ->
                Intent(
                    this,
                    TransactionDetailPendingActivity::class.java
                ).putExtras(bundle)
            } ?: Intent(this, TransactionDetailPendingActivity::class.java))

            // finishAffinity closes this screen and those under it in the task, so back from the
            // pending screen does not return here.
            finishAffinity()
        }

        btnTransactionDetailPrintReceipt?.setOnClickListener {
            // The dialog is shown before the print request and is closed by the print path,
            // including when nothing can be printed.
            loadingDialog.show(supportFragmentManager, "tag")

            viewModel.getReceipt(transactionDetail?.bizOrderId)
        }

        // The toolbar's right button only finishes this screen, without the home redirect that
        // onBackPressed uses for some sources.
        tvRightButton?.setOnClickListener {
            finish()
        }
    }

    /**
     * Only when a source extra is present is it passed to confirmPrintReceipt, with a tracker
     * event builder. With no source, nothing is passed.
     */
    private fun initExtra() {
        intent?.extras?.getString(TRANSACTION_DETAIL_SOURCE)?.let {
            viewModel.confirmPrintReceipt(
                TrackerEvent.Builder(this),
                it
            )
        }
    }

    /**
     * Sets up the printer only if the provider yields one. The PrintCallback is bound to this
     * activity and is the one getReceipt hands to every print.
     */
    private fun initPrinterManager() {
        printerManager.createPrinter()?.initPrinter()
        printerManager.callback = PrintCallback(activity = this)
    }

    /**
     * The handler asks for storage write permission and reports to a ShareReceiptListener on this
     * activity. Results reach it through onRequestPermissionsResult.
     */
    private fun initPermission() {
        shareReceiptPermission = PermissionManager.PermissionManagerBuilder(
            activity = this
        ).apply {
            addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            setCallback(ShareReceiptListener(this@TransactionDetailActivity))
        }.build()
    }

    private fun observeViewModel() {
        // Observed with this activity as lifecycle owner, so updates stop once the activity is
        // destroyed.
        viewModel.liveData.observe(
            this,
            ViewStateObserver(this, 1)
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

    private fun setupList() {
        // Nested scrolling is turned off on both lists so they do not handle scroll gestures of
        // their own.
        rvTransactionDetailPayment?.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = paymentAdapter
        }

        rvTransactionDetailAmount?.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = amountAdapter
        }

        clTransactionDetailHideButton?.setOnClickListener {
            // The choice follows the breakdown's current visibility: if it is hidden it slides up,
            // otherwise it slides down.
            when {
                svTransactionDetailAmount.visibility == View.GONE -> {
                    showSlideUp()
                }

                else -> {
                    showSlideDown()
                }
            }

            // The arrow is toggled and the label follows it. With the arrow shown, the label
            // offers to hide details, and with it hidden, to show them.
            ivArrowDown.toggle()
            tvTransactionDetailHidePaymentDetails.text =
                getString(
                    if (ivArrowDown.isVisible)
                        id.dana.kasir.R.string.Hide_payment_details_
                    else
                        id.dana.kasir.R.string.Show_payment_details_
                )
        }

        clTransactionDetailAmount?.setOnClickListener {
            // Tapping the open breakdown always closes it, shows the close icon and resets the
            // label to the show text.
            showSlideDown()

            ivTransactionDetailCloseAmount.isVisible = true

            tvTransactionDetailHidePaymentDetails.text =
                getString(id.dana.kasir.R.string.Show_payment_details_)
        }

        btnTransactionDetailGetHelp?.setOnClickListener {
            // When the configuration gives no help URL, null is passed as the url.
            WebUtil.openPaymentIdPage(
                context = this,
                url = cashierManager.getPaymentUrl()?.supportUrl,
                source = TRANSACTION_DETAIL_SOURCE,
                isFromBalance = false
            )
        }
    }

    fun requestTransactionDetail() {
        // A missing intent, extras or MERCHANT_TRANS_ID extra is sent as an empty string rather
        // than null. Retry, onResume and onNewIntent all go through here.
        val merchantTransId = intent?.extras?.getString(MERCHANT_TRANS_ID)

        viewModel.openHomePage(merchantTransId.orEmpty())
    }

    fun showResponseView(isShow: Boolean) {
        evTransactionDetail?.isVisible = isShow
    }

    fun showLoading(isShow: Boolean) {
        lpvTransactionDetailLoading?.run {
            // Visibility and the loader animation change together: the view is shown before
            // loading starts, and loading stops before the view is hidden.
            if (isShow) {
                visibility = View.VISIBLE
                startLoading()
            } else {
                stopLoading()
                visibility = View.GONE
            }
        }
    }

    /** Opens the amount breakdown, sliding it up from the bottom of the screen. */
    private fun showSlideUp() {
        // Both the container and the scroll view are made visible, and the slide runs from one
        // own-height below (1f) to in place (0f).
        clTransactionDetailAmount?.isVisible = true
        svTransactionDetailAmount?.run {
            isVisible = true
            startAnimation(slideAnimation(1f, 0f))
        }
    }

    /** Closes the amount breakdown, sliding it down out of the screen before hiding it. */
    private fun showSlideDown() {
        // Hiding waits for onAnimationEnd, so the views stay visible while sliding from in place
        // (0f) to one height down (1f). Hiding them at once would cut the animation short.
        svTransactionDetailAmount?.startAnimation(slideAnimation(0f, 1f).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    svTransactionDetailAmount?.isVisible = false
                    clTransactionDetailAmount?.isVisible = false
                }
            })
        })
    }

    /** A vertical move between fractions of the view's own height (0 in place, 1 one height down). */
    private fun slideAnimation(fromY: Float, toY: Float): Animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
    ).apply { duration = SLIDE_DURATION }

    fun showContent(isShow: Boolean) {
        svTransactionDetail?.isVisible = isShow
    }

    override fun onResume() {
        super.onResume()

        // When opened from a push notification, the detail is fetched again every time the screen
        // resumes.
        if (isFromPushNotification) {
            requestTransactionDetail()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first so requestTransactionDetail and isFromPushNotification read
        // the new extras. The old rows are cleared before the new load.
        setIntent(intent)

        paymentItems.clear()
        amountItems.clear()

        requestTransactionDetail()
    }

    override fun onBackPressed() {
        // Back from a push notification or from the success-payment page starts over at home and
        // finishes this task's activities. Any other source, or none, uses the normal back
        // behaviour.
        when {
            isFromPushNotification -> {
                startActivity(Intent(this, HomePageActivity::class.java))
                finishAffinity()
            }

            intent?.extras?.getString(
                TRANSACTION_DETAIL_SOURCE,
            ) == DetailHistoryProperty.SUCCESS_PAYMENT_PAGE_SOURCE() -> {
                startActivity(Intent(this, HomePageActivity::class.java))
                finishAffinity()
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // createPrinter is asked again here, and whatever printer it yields is released.
        printerManager.createPrinter()?.release()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The permission manager checks the result first. Only results for which it returns false
        // go to the default handling.
        if (!shareReceiptPermission.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // The cleanup runs for the share request code whatever the result code is, and only when a
        // receipt with a bizOrderId is loaded.
        when (requestCode) {
            SHARE_RECEIPT_REQUEST_CODE -> {
                transactionDetail?.bizOrderId?.let { transactionId ->
                    val filename = "${FILE_PREFIX}$transactionId"

                    val contentUriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                    // For bizOrderId 123, the query looks for DISPLAY_NAME Transaction_123.png
                    // among external images. The first match's _ID is appended to the images URI,
                    // and the result is null when nothing matches.
                    val file = applicationContext.contentResolver.query(
                        contentUriExternal,
                        arrayOf(MediaStore.MediaColumns._ID),
                        "${MediaStore.MediaColumns.DISPLAY_NAME} = ?",
                        arrayOf(
                            "$filename"
                                .plus(DOT)
                                .plus(EXTENSION)
                        ),
                        null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            ContentUris.withAppendedId(
                                contentUriExternal,
                                cursor.getLong(0)
                            )
                        } else {
                            null
                        }
                    }

                    file?.let { uri ->
                        try {
                            // The file on disk is deleted only when the MediaStore delete reports
                            // at least one removed row.
                            if (applicationContext.contentResolver.delete(
                                    uri,
                                    null,
                                    null
                                ) >= 1
                            ) {
                                // On Q and later, a File is built from the content URI's path.
                                // Before Q, it is built in the public Pictures directory from the
                                // same name.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    uri.path?.let {
                                        File(it).delete()
                                    }
                                } else {
                                    val path =
                                        Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES
                                        )

                                    File(
                                        path,
                                        "/"
                                            .plus(filename)
                                            .plus(DOT)
                                            .plus(EXTENSION)
                                    ).delete()
                                }
                            }
                        } catch (_: Exception) {
                            // do nothing
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TRANSACTION_DETAIL_SOURCE = "TRANSACTION_DETAIL_SOURCE"
        private const val MERCHANT_TRANS_ID = "MERCHANT_TRANS_ID"
        /**
         * onActivityResult cleans up only for this request code.
         */
        private const val SHARE_RECEIPT_REQUEST_CODE = 100
        /**
         * FILE_PREFIX, the bizOrderId, DOT and EXTENSION joined give the shared image's name, for
         * example Transaction_123.png.
         */
        private const val FILE_PREFIX = "Transaction_"
        private const val DOT = "."
        private const val EXTENSION = "png"
        /**
         * Length of both slide animations, in milliseconds.
         */
        private const val SLIDE_DURATION = 300L
    }

    /**
     * Prints the receipt kept from the loaded detail on this device's printer; the printer's
     * callback closes the loading dialog. With no loaded receipt or no printer nothing prints and
     * the dialog is closed at once.
     */
    private fun TransactionDetailPresenter.getReceipt(bizOrderId: String?) {
        // The kept receipt is used only when its bizOrderId equals the requested one. A null id
        // also matches a receipt whose id is null.
        val receipt = transactionDetail?.takeIf { it.bizOrderId == bizOrderId }
        val printer = printerManager.createPrinter()
        if (receipt == null || printer == null) {
            // Run directly, so a print that cannot start ends through the same completion step as
            // a finished one.
            PrintReceiptDoneRunnable(this@TransactionDetailActivity).run()
            return
        }
        printer.printReceipt(receipt, printerManager.callback)
    }

    /**
     * The support page address: the help URL of the remote configuration (its bundled default when
     * the remote one fails); null when neither gives one.
     */
    private fun ConfigProvider.getPaymentUrl(): SupportUrls? =
        (CoreComponentLocator.getCoreComponent(this@TransactionDetailActivity) as AppComponentImpl)
            .configRepository().getTertiarySource()
            .map { SupportUrls(it as String) }
            .firstElement()
            .onErrorComplete()
            .blockingGet()
}

/** Addresses the transaction detail's help button opens. */
private class SupportUrls(val supportUrl: String)
