package shop2

import session.SessionManager

/**
 * Holds the shop info.
 */
class ShopInfoHolder(val shopInfo: SessionManager)
