package discount

import action.DiscountAction
import android.view.View
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity

/**
 * Click handler that dispatches a save action for the current menu; a missing menu sends an empty
 * menu id.
 */
class SaveDiscountClickListener(private val activity: MenuDiscountActivity) : (View) -> Unit {
  override fun invoke(v: View) {
    activity.state.value.handleError(
      DiscountAction.Save(
        menuId = activity.menu?.menuId ?: "",
        merchantId = activity.merchantId,
        shopId = activity.shopId
      )
    )
  }
}
