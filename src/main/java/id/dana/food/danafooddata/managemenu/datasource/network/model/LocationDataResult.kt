/*
 * Holds an address, coordinates and extra string pairs; omitted fields default to empty or 0.0.
 */
package id.dana.food.danafooddata.managemenu.datasource.network.model

import java.util.HashMap

data class LocationDataResult(
    val address: String? = "",
    val longitude: Double? = 0.0,
    val latitude: Double? = 0.0,
    val extendInfo: HashMap<String, String>? = HashMap()
)
