/*
 * Reads the slides repository and the schedulers from their providers on every get(), so each call
 * yields a fresh SliderIntroViewModel; any index other than 0 throws AssertionError.
 */
package intro

import androidx.lifecycle.ViewModel
import app.intro2.IntroRepositoryWrapper
import contract.ConfigProvider
import javax.inject.Provider

/**
 * The introduction screen's presenter binding (switch index 0): a new SliderIntroViewModel per call.
 */
class IntroViewModelProvider(
    private val slides: Provider<IntroRepositoryWrapper>,
    private val schedulers: Provider<ConfigProvider>,
    private val id: Int,
) : Provider<ViewModel> {
    override fun get(): ViewModel = when (id) {
        0 -> SliderIntroViewModel(slides.get(), schedulers.get())
        else -> throw AssertionError(id)
    }
}
