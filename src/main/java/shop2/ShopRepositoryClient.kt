package shop2

import shop.ShopRepository

/**
 * A client for the ShopRepository.
 */
class ShopRepositoryClient(val shopRepository: ShopRepository)
