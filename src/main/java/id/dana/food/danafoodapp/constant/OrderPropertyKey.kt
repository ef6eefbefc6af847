/*
 * Keys for order properties; calling an entry, such as STATUS(), returns "Status".
 */
package id.dana.food.danafoodapp.constant

enum class OrderPropertyKey(val value: String){
    ORDER_ACTION("Order Action"),
    ORDER_TYPE("Order Type"),
    STATUS("Status");

    operator fun invoke(): String{
        return this.value
    }
}
