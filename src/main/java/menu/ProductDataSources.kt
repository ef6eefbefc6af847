/*
 * Bundles the network product menu repository with its mock counterpart as two read-only
 * properties.
 */
package menu

import product.menu.ProductMenuRepository
import product.mock.ProductMenuMockRepository

class ProductDataSources(
    val networkProductEntityData: ProductMenuRepository,
    val mockProductEntityData: ProductMenuMockRepository
)
