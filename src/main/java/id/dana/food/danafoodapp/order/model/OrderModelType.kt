/*
 * Says whether an OrderModel entry is a section or an item; ITEM is the default.
 */
package id.dana.food.danafoodapp.order.model

enum class OrderModelType{
	SECTION, ITEM
}
