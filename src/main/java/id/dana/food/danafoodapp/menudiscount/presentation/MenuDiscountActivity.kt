/*
 * Lets a user set a discount price and a validity date range for one menu item, sends them through
 * a view model, and closes once the view model reports success. init builds the presenter factory
 * before the view model is first touched, then reads the merchant, shop, menu and editor flag from
 * the intent and wires up the fields. The price and date fields carry text watchers that call back
 * into the submit-button check, so the button is enabled only while both dates are set and the
 * discount is below the menu price. Picked dates are kept in startDate and endDate, which reopen
 * the picker on that range and become the request's date strings. Views are looked up once and
 * then cached by id.
 */
package id.dana.food.danafoodapp.menudiscount.presentation

import app.text.AmountTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Pair
import app.ui.common.ViewCachingActivity
import com.bumptech.glide.Glide
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.di.CoreComponentLocator
import discount.DiscountViewModel
import discount.ResultState
import datacomponent.DanaFoodComponents as DataComponentLocator
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.danafoodapp.order.model.Amount
import id.dana.food.danafoodapp.richview.EditTextFieldView
import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney
import id.dana.kasir.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import discount.DiscountViewModel as MenuDiscountPresenter
import discount.OriginalPriceTextWatcher
import discount.PriceTextWatcher
import menudiscountdi.CoreComponentProvider
import menudiscountdi.DataComponentProvider
import food.menu.model.MenuModel
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import presenterprovider.SwitchingPresenterProvider
import menudiscountdi.DiscountUseCaseProvider
import menudiscountdi.RemoveDiscountUseCaseProvider
import food.discount.DiscountUseCase
import util.common.AppLocale
import extensions.gone
import util.show
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import app.reportui.ReportViewStateObserver
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * Without the editor flag the screen is read-only: every input is disabled and the cancel and
 * submit buttons are hidden.
 */
class MenuDiscountActivity : ViewCachingActivity() {

    /**
     * Both ids are set in init from intent extras and fall back to an empty string when the extra
     * is absent; both are sent with the discount request.
     */
    lateinit var shopId: String
    lateinit var merchantId: String
    /**
     * Stays false unless the intent sets it.
     */
    private var isEditor: Boolean = false
    /**
     * Holds the menu price truncated to whole units, and a discount must be strictly below it;
     * while no menu arrives it stays 0, so no non-negative amount passes isValidAmount.
     */
    private var maxPrice = 0
    var menuModel: MenuModel? = null
    /**
     * Epoch milliseconds of the last confirmed range; both stay null until the picker's positive
     * button is pressed.
     */
    var startDate: Long? = null
    var endDate: Long? = null
    /** A discount day never picked, as submitDiscount sends it and the saved discount returns it. */
    val defaultDate = ""
    private var amount = "0"
    /**
     * The currency code paired with the typed discount amount when the request is built.
     */
    private var currency = "IDR"

    private val glideManager by lazy { Glide.with(this) }

    /**
     * One builder is reused for every opening of the picker, so a selection set on it carries over
     * to the next build.
     */
    private var dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()

    /**
     * Resolved lazily through presenterFactory, so the first access must come after initInjector
     * has assigned it.
     */
    internal val viewModel: DiscountViewModel by PresenterLazy(
        DiscountViewModel::class,
        { viewModelStore },
        { presenterFactory }
    )

    override fun init() {
        // Must run first, because the next line is the first access to viewModel.
        initInjector()
        viewModel.resultLiveData.observe(this) { handleResult(it) }
        viewModel.liveData.observe(this, ReportViewStateObserver(this, 1))
        merchantId =
            intent.getStringExtra("merchantIdKey") ?: ""
        shopId =
            intent.getStringExtra("shopIdKey") ?: ""
        menuModel =
            intent.getBundleExtra("menuModelKey")
                ?.getParcelable("menuModelKey")
        isEditor =
            intent.getBooleanExtra("isEditorKey", false)
        setupInputFields()
        initDateRangePicker()

        (getCachedView(R.id.etfvTanggalAwal) as EditTextFieldView?)?.apply {
            setClickListener { showDatePicker() }
        }

        (getCachedView(R.id.etfvTanggalBerakhir) as EditTextFieldView?)?.apply {
            setClickListener { showDatePicker() }
        }

        // Editors get the action buttons and lose the role text; everyone else gets the role text
        // and four disabled fields.
        if (isEditor) {
            (getCachedView(R.id.tvRoleDescription) as TextView?)?.gone()
            (getCachedView(R.id.layoutButtonMenuDiscount) as LinearLayout?)?.show()
        } else {
            (getCachedView(R.id.tvRoleDescription) as TextView?)?.show()
            (getCachedView(R.id.etfvHargaAwal) as EditTextFieldView).setDisabledState()
            (getCachedView(R.id.etfvHargaDiskon) as EditTextFieldView).setDisabledState()
            (getCachedView(R.id.etfvTanggalAwal) as EditTextFieldView).setDisabledState()
            (getCachedView(R.id.etfvTanggalBerakhir) as EditTextFieldView).setDisabledState()
            (getCachedView(R.id.layoutButtonMenuDiscount) as LinearLayout).gone()
        }

        setupInputFields()

        (getCachedView(R.id.btnCancelDiscount) as ButtonProgressView?)?.apply {
            setType(ButtonProgressView.ButtonProgressViewType.SECONDARY)
            setOnClickListener { finish() }
        }

        (getCachedView(R.id.btnSubmitDiscount) as DanaButtonPrimaryView?)?.apply {
            setOnClickListener { submitDiscount() }
        }
        // Sets the first button state from whatever the fields hold at this point.
        updateSubmitButton()

        (getCachedView(R.id.etfvTanggalAwal) as EditTextFieldView?)?.apply {
            setCustomIcon(R.drawable.ic_calendar)
            // The date fields cannot be typed into and change only through the picker.
            disableFocus()
        }
        (getCachedView(R.id.etfvTanggalBerakhir) as EditTextFieldView?)?.apply {
            setCustomIcon(R.drawable.ic_calendar)
            disableFocus()
        }
        (getCachedView(R.id.etfvHargaAwal) as EditTextFieldView?)?.apply {
            setCustomIcon(0)
        }
        (getCachedView(R.id.etfvHargaDiskon) as EditTextFieldView?)?.apply {
            setCustomIcon(0)
        }
        menuModel?.apply {
            (getCachedView(R.id.tvNameMenuDiscount) as TextView?)?.text = name
            (getCachedView(R.id.tvDetailMenuDiscount) as TextView?)?.text = description
            glideManager
                .load(imageUrl)
                .transition(DrawableTransitionOptions())
                .apply(
                    RequestOptions()
                        .error(R.drawable.ic_no_image_food)
                        .placeholder(R.drawable.ic_no_image_food)
                )
                .into(getCachedView(R.id.ivMenuDiscount) as ShapeableImageView)
            (getCachedView(R.id.etfvHargaAwal) as EditTextFieldView?)?.apply {
                // Shows the menu price, for example an amount of 25000 as "Rp25.000", in a field
                // styled as disabled.
                setText(price.amount.formatRupiah())
                setDisabledStyle()
            }
            // toInt drops any fraction: an amount of 15000.50 gives 15000, so a discount of 15000
            // is still rejected.
            maxPrice = price.amount.toInt()
            viewModel.handleMenu(this)
        }
    }

    private fun initDateRangePicker() {
        dateRangePicker.apply {
            // Preselects the last confirmed range, so reopening the picker shows the earlier
            // choice.
            if (startDate != null && endDate != null) {
                setSelection(Pair(startDate as Long, endDate as Long))
            }
            // Days before today cannot be picked, and the calendar starts at the current time.
            setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointForward.now())
                    .setStart(System.currentTimeMillis())
                    .build()
            )
            setTitleText(getString(R.string.discount_valid_date))
        }
    }

    /**
     * Both price fields are capped at 12 characters and get an AmountTextWatcher on their inner
     * input; the date fields get amountTextWatcher, so filling them re-checks the submit button.
     */
    private fun setupInputFields() {
        (getCachedView(R.id.etfvHargaAwal) as EditTextFieldView?)?.apply {
            setMaxLength(12)
            (findViewById<View>(R.id.tilInput) as TextInputLayout?)?.setEnabled(false)
            addTextWatcher(
                AmountTextWatcher(
                    findViewById<View>(R.id.tietInput) as TextInputEditText
                )
            )
            addTextWatcher(OriginalPriceTextWatcher(this@MenuDiscountActivity))
        }

        (getCachedView(R.id.etfvHargaDiskon) as EditTextFieldView?)?.apply {
            setMaxLength(12)
            addTextWatcher(
                AmountTextWatcher(
                    findViewById<View>(R.id.tietInput) as TextInputEditText
                )
            )
            addTextWatcher(PriceTextWatcher(this@MenuDiscountActivity, this@apply))
        }

        (getCachedView(R.id.etfvTanggalAwal) as EditTextFieldView?)?.addTextWatcher(
            amountTextWatcher
        )
        (getCachedView(R.id.etfvTanggalBerakhir) as EditTextFieldView?)?.addTextWatcher(
            amountTextWatcher
        )
    }

    fun showDatePicker() {
        // Reapplies the last range and the date limits to the shared builder before a fresh picker
        // is built from it.
        initDateRangePicker()
        dateRangePicker.build().apply {
            addOnNegativeButtonClickListener { dismiss() }
            // Writing both fields fires amountTextWatcher, so the button state is updated before
            // startDate and endDate are stored below.
            addOnPositiveButtonClickListener { selection ->
                (getCachedView(R.id.etfvTanggalAwal) as EditTextFieldView?)?.setText(
                    SimpleDateFormat(
                        DISCOUNT_DATE,
                        AppLocale.indonesianLocale
                    ).format(Date(selection.first)).toString()
                )
                (getCachedView(R.id.etfvTanggalBerakhir) as EditTextFieldView?)?.setText(
                    SimpleDateFormat(
                        DISCOUNT_DATE,
                        AppLocale.indonesianLocale
                    ).format(Date(selection.second)).toString()
                )
                startDate = selection.first
                endDate = selection.second
            }
            // The builder's string form is used as the fragment tag.
            show(supportFragmentManager, dateRangePicker.toString())
        }
    }

    /** [amount] as the screen shows prices, e.g. "Rp15.000". */
    fun formatAmount(amount: BigDecimal): String = amount.formatRupiah()

    /**
     * Converts the value through its string form to a double and formats that with Indonesian
     * digit grouping; if any step throws, the raw string is kept, and "Rp" is prefixed either way.
     */
    private fun BigDecimal.formatRupiah(): String {
        var formattedPrice = this.toString()
        try {
            val numberFormat = NumberFormat.getNumberInstance(AppLocale.indonesianLocale) as DecimalFormat
            formattedPrice = numberFormat.format(formattedPrice.toDouble())
        } catch (e: Exception) {
            // keep the unformatted value
        }
        return "Rp" + formattedPrice
    }

    /**
     * A loading state toggles the dialog, success returns RESULT_OK and closes the screen, and an
     * error or any other state leaves the screen unchanged.
     */
    private fun handleResult(result: ResultState<*>) {
        when (result) {
            is ResultState.IsLoading -> {
                if (result.isLoading) {
                    showLoadingDialog()
                } else {
                    hideLoadingDialog()
                }
            }

            is ResultState.Success -> {
                setResult(RESULT_OK)
                finish()
            }

            is ResultState.Error -> {

            }

            else -> {}
        }
    }

    private fun updateSubmitButton() {
        // A missing view or a null value counts as invalid.
        val isValidDiscount: Boolean =
            (getCachedView(R.id.etfvHargaDiskon) as EditTextFieldView?)?.getValue()?.isValidAmount() ?: false
        val isValidDateStart: Boolean =
            (getCachedView(R.id.etfvTanggalAwal) as EditTextFieldView?)?.getValue()?.isEmpty()?.not()
                ?: false
        val isValidDateEnd: Boolean =
            (getCachedView(R.id.etfvTanggalBerakhir) as EditTextFieldView?)?.getValue()?.isEmpty()?.not()
                ?: false
        // Plain and evaluates both sides, and both date fields must be non-empty.
        val isValidDate = isValidDateStart and isValidDateEnd
        if (isValidDate && isValidDiscount) {
            (getCachedView(R.id.btnSubmitDiscount) as DanaButtonPrimaryView?)?.apply {
                showCenterOnly(getString(R.string.terapkan), null)
                setEnabled(true)
            }
        } else {
            (getCachedView(R.id.btnSubmitDiscount) as DanaButtonPrimaryView?)?.apply {
                setDisabled(getString(R.string.terapkan))
                setEnabled(false)
            }
        }
    }

    /**
     * Only onTextChanged acts: every edit of a date field re-runs updateSubmitButton.
     */
    private val amountTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            updateSubmitButton()
        }

        override fun afterTextChanged(text: Editable?) = Unit
    }

    /**
     * An empty string fails before toLong runs. With maxPrice 20000, "15000" passes, "20000" fails
     * the strict bound, and "10000000" fails the 9,999,999 cap.
     */
    private fun String.isValidAmount(): Boolean =
        isNotEmpty() && toLong() <= 9999999 && toLong() < maxPrice

    /** The menu's own price, which a discount price must stay below. */
    val currentPrice: Int
        get() = maxPrice

    /** An empty amount, or one of at most 9,999,999, is within the limit a price field takes. */
    fun isAmountWithinLimit(amount: String): Boolean = amount.isEmpty() || amount.toLong() <= 9999999

    /** Re-evaluates whether the discount can be submitted, after a field's state changed. */
    fun refreshState() = updateSubmitButton()

    /**
     * Converts the picked milliseconds back to year-month-day strings in the default locale, or an
     * empty string when no range was picked. It sends the discount field's value as an IDR amount,
     * and the outcome comes back through resultLiveData into handleResult.
     */
    fun submitDiscount() {
        val start =
            startDate?.let { time ->
                SimpleDateFormat(
                    DISCOUNT_DATE,
                    Locale.getDefault()
                ).format(
                    Date(time)
                )
            } ?: ""

        val end =
            endDate?.let { time ->
                SimpleDateFormat(
                    DISCOUNT_DATE,
                    Locale.getDefault()
                ).format(
                    Date(time)
                )
            } ?: ""
        // An empty id is sent when no menu was passed in.
        viewModel.handleDetails(
            DiscountUseCase.Params(
                menuModel?.id ?: "",
                merchantId,
                shopId,
                Amount(currency, BigDecimal((getCachedView(R.id.etfvHargaDiskon) as EditTextFieldView).getValue())).let { MultiCurrencyMoney(it.currency, it.amount) },
                start,
                end
            )
        )
    }

    // Builds the presenter factory that provides this screen's presenter
    private fun initInjector() {
        val coreComponent = CoreComponentLocator.get(this)
        val dataComponent = DataComponentLocator.get(this)
        val dataComponentProvider = DataComponentProvider(dataComponent)
        // Maps only the DiscountViewModel class to one provider, which is given both the discount
        // and the remove-discount use-case providers built over the same data component.
        presenterFactory = PresenterFactory(
            Collections.singletonMap(
                MenuDiscountPresenter::class.java,
                SwitchingPresenterProvider(
                    DiscountUseCaseProvider(dataComponentProvider, 4),
                    RemoveDiscountUseCaseProvider(dataComponentProvider, 5),
                    CoreComponentProvider(coreComponent),
                    1
                )
            )
        )
    }

    override fun getLayoutResId(): Int = R.layout.activity_menu_discount

    /**
     * Back always reports RESULT_OK, the same code a saved discount returns, even when nothing was
     * sent.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.change_harga_diskon))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * getOrPut is inline, so the return null exits getCachedView itself without storing anything;
     * an id that is not found now is looked up again on the next call.
     */
    override fun getCachedView(id: Int): View? =
        viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return null
        }

    companion object {
        /**
         * A year-month-day pattern, used both for the shown dates and for the request strings.
         */
        private const val DISCOUNT_DATE = "yyyy-MM-dd"
    }
}
