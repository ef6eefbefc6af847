/*
 * Shop property keys; calling an entry returns its text, for example SHOP_NAME() gives "Shop
 * Name".
 */
package id.dana.food.danafoodapp.constant

enum class SuperPropertyDFKey(val value: String){
    EXTERNAL_SHOP_ID("Shop Id"),
    INTERNAL_SHOP_ID("Internal Shop Id"),
    SHOP_NAME("Shop Name");

    operator fun invoke(): String{
        return value
    }
}
