package app.home.presenter

import id.dana.food.baseui.richview.TextFieldView
import id.dana.food.baseui.richview.textInput.TextInputView
import id.dana.food.cashierapp.welrino.presentation.CancelPaymentActivity
import id.dana.food.cashierapp.welrino.presentation.CreatePaymentActivity
import json.JsonParser

/** The field's input, under the property name the observers use. */
val TextFieldView.editText: TextInputView
    get() = getEditText()

/** The lenient JSON parser the create-payment screen shows its results with. */
val CreatePaymentActivity.configLazy: JsonParser
    get() = jsonParser

/** The cancel-payment screen's lenient JSON parser, as a lazy value. */
val CancelPaymentActivity.configLazy: Lazy<JsonParser>
    get() = lazyOf(jsonParser)
