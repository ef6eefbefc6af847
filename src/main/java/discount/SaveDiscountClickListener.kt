/*
 * On a save click, sends the menu item id (empty when there is no menu model), the merchant id and
 * the shop id to the activity's view model handleError.
 */
package discount

import food.discount.DiscountAction
import android.view.View
import id.dana.food.danafoodapp.menudiscount.presentation.MenuDiscountActivity

class SaveDiscountClickListener(private val activity: MenuDiscountActivity) : (View) -> Unit {
  override fun invoke(v: View) {
    activity.viewModel.handleError(
      DiscountAction.Params(
        foodId = activity.menuModel?.id ?: "",
        merchantId = activity.merchantId,
        shopId = activity.shopId
      )
    )
  }
}
