/*
 * Names the two modes of the menu detail screen: adding or updating.
 */
package id.dana.food.danafoodapp.managemenudetail.model

enum class MenuDetailViewType {
    ADD,
    UPDATE,
}
