/*
 * Single-field request carrying only a non-null food id string.
 */
package id.dana.food.danafooddata.managemenudetail.datasource.network.model

data class ManageMenuDetailRequest(
    val foodId: String
)
