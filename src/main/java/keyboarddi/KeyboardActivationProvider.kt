/*
 * For switch index 3, get() reads the schedulers from their provider and builds a new
 * KeyboardActivationTracker view model each call; any other index throws AssertionError.
 */
package keyboarddi

import androidx.lifecycle.ViewModel
import app.tracking2.KeyboardActivationTracker
import contract.ConfigProvider
import javax.inject.Provider

/**
 * The keyboard activation screen's presenter binding (switch index 3): a new
 * KeyboardActivationTracker per call.
 */
class KeyboardActivationProvider(private val schedulers: Provider<ConfigProvider>, private val id: Int) :
    Provider<ViewModel> {
    override fun get(): ViewModel = when (id) {
        3 -> KeyboardActivationTracker(schedulers.get())
        else -> throw AssertionError(id)
    }
}
