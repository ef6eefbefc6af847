/*
 * Sets up the cancel-payment form. `init` builds a payment presenter factory from the core and
 * cashier-data components and binds five text fields by id. It wires the confirm button and
 * restricts the amount field to numbers. Finally it observes the live data of
 * `CancelPaymentUseCase`, which is first obtained only after the factory is set.
 */
package id.dana.food.cashierapp.welrino.presentation

import android.text.InputType
import builder.PaymentPresenterBuilder
import app.di3.CashierDataComponentAccessor
import app.home.presenter.ViewStateObserver as ResultStateObserver
import app.clicks.DispatchClickListener
import app.ui.common.ViewCachingActivity
import app.di.CoreComponentLocator
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.food.baseui.richview.TextFieldView
import id.dana.kasir.R
import json.JsonParser
import json.JsonParserBuilder
import payment.CancelPaymentUseCase
import presenter.presenters
import util.getUtilComponent

class CancelPaymentActivity : ViewCachingActivity() {

    /**
     * These `lateinit` fields are assigned in `init`; reading any of them earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var etResult: TextFieldView
    lateinit var etPhoneNumber: TextFieldView
    lateinit var etReason: TextFieldView
    lateinit var etOriginalPartnerReferenceNo: TextFieldView
    lateinit var etAmount: TextFieldView
    val viewModel: CancelPaymentUseCase by presenters()
    /**
     * Created on first access with lenient parsing enabled; later reads reuse the same instance.
     */
    val jsonParser: JsonParser by lazy { JsonParserBuilder().apply { isLenient = true }.build() }

    override fun getLayoutResId(): Int = R.layout.activity_cancel_payment

    override fun init() {
        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        val utilComponent = getUtilComponent(this)
        val cashierData = CashierDataComponentAccessor.get(this)
        presenterFactory = PaymentPresenterBuilder(coreComponent, cashierData)
            .build()

        etOriginalPartnerReferenceNo = findViewById(R.id.etOriginalPartnerReferenceNo)
        etPhoneNumber = findViewById(R.id.etPhoneNumber)
        etReason = findViewById(R.id.etReason)
        etAmount = findViewById(R.id.etAmount)
        etResult = findViewById(R.id.etResult)
        // The confirm button is looked up without a cached field, so a layout lacking
        // `btn_confirm` makes `findViewById` return null here.
        findViewById<DanaButtonPrimaryView>(R.id.btn_confirm).setOnClickListener(
            DispatchClickListener(this, 2)
        )
        // `TYPE_CLASS_NUMBER` without extra flags gives a digits-only keyboard, so signs and
        // decimal points cannot be typed.
        etAmount.getEditText().inputType = InputType.TYPE_CLASS_NUMBER
        viewModel.liveData.observe(this, ResultStateObserver(this, 2))
    }

    override fun setupToolbar() {
        // Title and icons come from resources; the right icon uses the same info drawable as the
        // other payment screens.
        setToolbarTitle(getString(R.string.cancel_payment_title))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
        setRightButtonIcon(R.drawable.ic_info_white)
    }
}
