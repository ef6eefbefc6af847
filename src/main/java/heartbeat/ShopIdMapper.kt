package heartbeat

import id.dana.food.cashier.tms.datasource.network.model.HeartBeatRequest
import lx.a_2
import qx.f_2

internal class ShopIdMapper(
    private val owner: SendHeartBeat,
    private val serialNumber: String,
    private val param: SendHeartBeat.Params,
) : f_2<String, a_2> {

    /**
     * Sends one heartbeat for the resolved shop ID; serial number and params are fixed when the
     * mapper is built.
     */
    override fun apply(shopId: String): a_2 {
        return owner.tmsRepository.sendHeartBeat(
            request = HeartBeatRequest(
                serialNumber = serialNumber,
                appVersion = param.appVersion,
                shopId = shopId,
                location = "${param.latitude}:${param.longitude}",
                network = param.networkType,
            ),
        )
    }
}
