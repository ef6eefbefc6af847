/*
 * Click handler that leaves the transaction detail screen for the home page and passes along the
 * shop id, the order ids of the shown transaction and a flag to open the finished tab.
 */
package app.transactionreceipt

import android.content.Intent
import android.view.View
import id.dana.food.cashierapp.transactiondetails.TransactionDetailActivity
import id.dana.food.danafoodapp.home.HomePageDanaFoodActivity
import transactiondetails.model.TransactionDetailModel

internal class OpenHomeOnClickListener(private val activity: TransactionDetailActivity, private val shopId: String, private val transactionDetail: TransactionDetailModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(activity, HomePageDanaFoodActivity::class.java)
        intent.putExtra("shopIdKey", this.shopId)
        intent.putExtra("orderIdKey", this.transactionDetail.merchantTransId)
        intent.putExtra("acquirementIdKey", this.transactionDetail.bizOrderId)
        intent.putExtra("openFinishTab", true)
        // The home activity is started on top of this one; nothing here finishes the detail
        // screen.
        activity.startActivity(intent)
    }
}
