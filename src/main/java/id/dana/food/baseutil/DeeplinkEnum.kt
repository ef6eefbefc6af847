/*
 * Holds deeplink keys, page names, path segments and query names as constants; invoking a constant
 * returns its string, e.g. PAGE_ORDER() gives "order".
 */
package id.dana.food.baseutil

enum class DeeplinkEnum(val value: String) {
    ORDER_ID(value = "oi"),
    MERCHANT_ID(value = "mi"),
    PAGE(value = "p"),
    PAGE_ORDER(value = "order"),
    PAGE_ORDER_DETAIL(value = "orderdetail"),
    MERCHANT_PATH(value = "merchant"),
    GROSIR_PATH(value = "grosir"),
    PAGE_TRANS_DETAIL(value = "transdetail"),
    QUERY_MERCHANT_TRANS_ID(value = "merchantTransId"),
    QUERY_BIZ_ORDER_ID(value = "bizOrderId"),
    SHOP_ID(value = "shopId");

    operator fun invoke(): String = value
}
