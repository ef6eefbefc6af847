/*
 * Builds the discount screen's view model on demand. The id is fixed at construction but checked
 * on every get(), so a factory made with any id but 1 fails only when a view model is requested.
 */
package presenterprovider

import androidx.lifecycle.ViewModel
import contract.ConfigProvider
import discount.DiscountViewModel
import food.discount.DiscountAction
import food.discount.DiscountUseCase
import javax.inject.Provider

/**
 * The menu discount screen's presenter binding: a new DiscountViewModel per call (switch index 1).
 */
class SwitchingPresenterProvider(
    private val createDiscount: Provider<DiscountUseCase>,
    private val removeDiscount: Provider<DiscountAction>,
    private val schedulers: Provider<ConfigProvider>,
    private val id: Int,
) : Provider<ViewModel> {
    override fun get(): ViewModel = when (id) {
        1 -> DiscountViewModel(createDiscount.get(), removeDiscount.get(), schedulers.get())
        else -> throw AssertionError(id)
    }
}
