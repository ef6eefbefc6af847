package binding

import app.bindaccount.BindAccountState
import bindingdata.BindingData

/** Turns a bind result into the binding screen's state. */
object BindingMappers {
    /** A bind result becomes the success state carrying its login URL. */
    @JvmStatic
    fun fromData(data: BindingData): BindAccountState = BindAccountState.SuccessBindAccount(data.loginUrl)
}
