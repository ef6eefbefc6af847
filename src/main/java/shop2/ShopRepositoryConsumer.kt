/*
 * Keeps a ShopRepository and exposes it unchanged through a public property.
 */
package shop2

import shop.ShopRepository

class ShopRepositoryConsumer(val shopRepository: ShopRepository)
