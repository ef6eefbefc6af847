package heartbeat

import android.os.Build
import lx.a_2
import app.cashier.repository.CashierRepository
import shop.ShopRepository
import tms.AppVersionSource
import yx.f_2
import yx.g_2

/**
 * Builds a heartbeat that first resolves the default shop, then sends the request for that shop.
 */
class SendHeartBeat(
    val shopRepository: ShopRepository,
    val sessionRepository: CashierRepository,
    val tmsRepository: AppVersionSource,
) {
    /**
     * Serial number, shop lookup and send are chained in this order because the request needs both
     * values.
     */
    fun execute(param: Params): a_2 {
        // The serial number is only read before Android N; newer versions fail the heartbeat.
        val serialNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            null
        } else {
            Build.SERIAL
        }
        return serialNumber?.let {
            g_2(
                f_2(
                    shopRepository.getDefaultShop(),
                    ShopsFunction(owner = this)
                ),
                ShopIdMapper(owner = this, serialNumber = serialNumber, param = param)
            )
        } ?: a_2.c(Throwable())
    }

    data class Params(
        val latitude: String,
        val longitude: String,
        val appVersion: String,
        val networkType: String
    )
}
