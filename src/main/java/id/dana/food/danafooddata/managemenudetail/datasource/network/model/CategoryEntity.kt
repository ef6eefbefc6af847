/*
 * Category record whose names map is nullable and defaults to empty.
 */
package id.dana.food.danafooddata.managemenudetail.datasource.network.model

import java.util.HashMap

data class CategoryEntity(
    val description: String,
    val id: String,
    val names: HashMap<String, String>? = hashMapOf()
)
