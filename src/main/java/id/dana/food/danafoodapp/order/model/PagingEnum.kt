/*
 * Paging options naming two time fields and two sort directions.
 */
package id.dana.food.danafoodapp.order.model

enum class PagingEnum { MODIFIED_TIME, PAID_TIME, ASC, DESC }
