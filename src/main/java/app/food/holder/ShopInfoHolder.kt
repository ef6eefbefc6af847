/*
 * Holds one SessionManager, exposed as shopInfo, in a read-only property.
 */
package app.food.holder

import session.SessionManager

class ShopInfoHolder(val shopInfo: SessionManager)
