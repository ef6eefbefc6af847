/*
 * One class serves four separate callback roles, and each role casts the constructor's key to the
 * type it needs. A key of the wrong type therefore fails with ClassCastException only when that
 * callback fires. As a Function it turns a split config into homepage-tutorial IntroContent;
 * IntroRepository.getIntroContent passes it the tutorial key. As a date listener it sets a filter
 * fragment's end date, as an Action it enables notifications, and as a Consumer it forwards an
 * order status to a view model.
 */
package app.cashier.intro

import app.analytics.factory.NotificationReportManager
import app.notification.NotificationRegistrar
import presentation.UpdateOrderState as OrderStatusResult
import app.order.viewmodel.OrderStatusViewModel
import app.transaction.filter.TransactionHistoryFilterFragment
import featureconfig.FeatureSplitConfig
import id.dana.food.baseui.richview.calendarView.DanaCalendarView
import id.dana.food.cashier.intro.datasource.model.IntroContent
import json.JsonParser
import org.json.JSONArray
import org.json.JSONObject
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.alibaba.fastjson.JSON
import util.common.AssetReader

/**
 * Shared callback over a captured target: maps split config to homepage tutorial content,
 * handles a selected end date, enables notifications and forwards order status results.
 */
class HomepageTutorialTask(val key: Any) :
    Function<Any, Any>,
    Action,
    DanaCalendarView.OnDateSelectedListener,
    Consumer<Any> {
    override fun onDateSelected(dateMillis: Long) =
        with(this.key as TransactionHistoryFilterFragment) {
            // The new end date is stored before bindEndDate runs, and the calendar is hidden only
            // after that.
            endDateMillis = dateMillis
            bindEndDate()
            hideCalendar()
        }

    /**
     * The split value is tried first and parsed as a JSON object into IntroContent. If the split
     * has no value, or parsing throws, the bundled asset is read and parsed with fastjson. For
     * example, key "x" falls back to json/homepage-tutorial/x.json, and the !! throws if that
     * parse yields null.
     */
    override fun apply(item: Any): Any {
        val key = this.key as String
        val splitConfig = item as FeatureSplitConfig
        val asset = "json/homepage-tutorial/$key.json"
        val splitResp = splitConfig.getSplitValue(key, false)
        val tClass = IntroContent::class.java
        return if (tClass.isAssignableFrom(JSONArray::class.java)) JSONArray(splitResp ?: "")
        else splitResp?.let {
            try {
                // Wrapping the value in JSONObject makes non-object JSON throw here, which sends
                // the call to the asset fallback.
                JsonParser().parse(tClass, JSONObject(splitResp).toString())
            } catch (e: Exception) {
                null
            }
        } ?: JSON.parseObject(
            AssetReader.readAsset(
                splitConfig.context,
                asset
            ), IntroContent::class.java
        )!!
    }

    override fun run() =
        with(this.key as NotificationReportManager) {
            notificationServiceFactory.javaClass
            // Both the registrar and the token storage are switched on, and Unit is returned to
            // satisfy Action.run.
            NotificationRegistrar.setNotificationsEnabled(true)
            notificationTokenStorage.setEnabled(true)
            Unit
        }

    /**
     * The result of updateOrderStatus is discarded, so the Consumer returns Unit.
     */
    override fun accept(item: Any) = OrderStatusViewModel.UpdateOrderStatusAction.updateOrderStatus(
                this.key as OrderStatusViewModel,
                item as OrderStatusResult,
            )
            .let { _ -> Unit }


}
