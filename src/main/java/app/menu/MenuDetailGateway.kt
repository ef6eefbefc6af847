/*
 * Holds a RequestApi reference and declares no methods of its own.
 */
package app.menu

import api.RequestApi

class MenuDetailGateway(val menuDetailRepository: RequestApi)
