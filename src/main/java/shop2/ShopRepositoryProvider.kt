/*
 * Provides a ShopRepository as-is through its public shopRepository property.
 */
package shop2

import shop.ShopRepository

class ShopRepositoryProvider(val shopRepository: ShopRepository)
