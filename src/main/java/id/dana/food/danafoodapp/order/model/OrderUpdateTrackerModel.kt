/*
 * Holds an order action and an order type as strings, both empty until set.
 */
package id.dana.food.danafoodapp.order.model

class OrderUpdateTrackerModel {
        var orderAction: String = ""
        var orderType: String = ""
}
