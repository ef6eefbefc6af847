/*
 * Sets up the create-payment form, which has phone number, amount, OTP and result fields. `init`
 * first assigns a payment presenter factory built from the core and cashier-data components. It
 * then binds the fields by id and attaches a listener to the confirm button. Last, it observes the
 * live data of `CreatePaymentUseCase`, so the factory is in place before the presenter is first
 * read.
 */
package id.dana.food.cashierapp.welrino.presentation

import android.text.InputType
import builder.PaymentPresenterBuilder
import app.di3.CashierDataComponentAccessor
import app.home.presenter.HomePageObserver
import app.ui.common.ViewCachingActivity
import app.di.CoreComponentLocator
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.kasir.R
import json.JsonParser
import json.JsonParserBuilder
import payment.CreatePaymentUseCase
import presenter.presenters
import app.scanner.ClickDispatcher as ConfirmClickListener
import util.getUtilComponent

class CreatePaymentActivity : ViewCachingActivity() {

    /**
     * Assigned only in `init`; any earlier access throws `UninitializedPropertyAccessException`.
     */
    lateinit var etResult: TextFieldView
    lateinit var etPhoneNumber: TextFieldView
    lateinit var etAmount: TextFieldView
    lateinit var etOtp: TextFieldView
    val viewModel: CreatePaymentUseCase by presenters()
    /**
     * Built lazily on first access with lenient parsing; later reads return the same parser.
     */
    val jsonParser: JsonParser by lazy { JsonParserBuilder().apply { isLenient = true }.build() }

    override fun getLayoutResId(): Int = R.layout.activity_create_payment

    override fun init() {
        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        val utilComponent = getUtilComponent(this)
        val cashierData = CashierDataComponentAccessor.get(this)
        presenterFactory = PaymentPresenterBuilder(coreComponent, cashierData)
            .build()

        etPhoneNumber = findViewById(R.id.etPhoneNumber)
        etAmount = findViewById(R.id.etAmount)
        etOtp = findViewById(R.id.etOtp)
        etResult = findViewById(R.id.etResult)
        findViewById<DanaButtonPrimaryView>(R.id.btn_confirm).setOnClickListener(
            ConfirmClickListener(this, 4)
        )
        // Number class with no decimal or signed flag, so the amount field accepts whole digits
        // only.
        etAmount.getEditText().inputType = InputType.TYPE_CLASS_NUMBER
        // Observation is tied to this activity's lifecycle and stops when the activity is
        // destroyed.
        viewModel.liveData.observe(this, HomePageObserver(this, 2))
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.create_payment_title))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
        setRightButtonIcon(R.drawable.ic_info_white)
    }
}
