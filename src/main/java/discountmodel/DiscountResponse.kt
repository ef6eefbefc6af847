package discountmodel

/** The server's answer to removing a discount. */
typealias DiscountResponse = id.dana.food.danafooddata.discount.datasource.network.model.RemoveDiscountResult
