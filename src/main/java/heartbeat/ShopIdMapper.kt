/*
 * Turns a shop id into the Completable that posts one heartbeat request. It combines the serial
 * and Params taken at construction with the owner's tmsRepository.
 */
package heartbeat

import id.dana.food.cashier.tms.datasource.network.model.HeartBeatRequest
import io.reactivex.Completable
import io.reactivex.functions.Function

internal class ShopIdMapper(
    private val owner: SendHeartBeat,
    private val serialNumber: String,
    private val param: SendHeartBeat.Params,
) : Function<String, Completable> {

    override fun apply(shopId: String): Completable {
        // locationCode joins latitude and longitude with a colon. For example, "-6.2" and "106.8"
        // give "-6.2:106.8".
        return owner.tmsRepository.sendHeartBeat(
            request = HeartBeatRequest(
                serialNumber = serialNumber,
                version = param.appVersion,
                shopId = shopId,
                locationCode = "${param.latitude}:${param.longitude}",
                connectionType = param.networkType,
            ),
        )
    }
}
