package app.menu

import api.RequestApi

class GetMenuUseCase(val menuDetailRepository: RequestApi) {

    /**
     * Menu lookup is keyed by shop id alone.
     */
    data class Params(val shopId: String)
}
