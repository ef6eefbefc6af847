package app.userdata

/**
 * 店铺数据
 * */
data class ShopData(
    val shopList: List<String>
)
