/*
 * Wraps a SessionManager and exposes it unchanged as the shopInfo property.
 */
package shop2

import session.SessionManager

class ShopInfoWrapper(val shopInfo: SessionManager)
