/*
 * Holds a ShopRepository reference, readable as the public shopRepository property.
 */
package shop2

import shop.ShopRepository

class ShopRepositoryHolder(val shopRepository: ShopRepository)
