/*
 * Builds a Completable that sends a heartbeat. It fetches the shop, turns it into a shop id
 * through ShopsFunction, then ShopIdMapper sends the request through tmsRepository. The device
 * serial is checked first; without one the result fails at once.
 */
package heartbeat

import android.os.Build
import io.reactivex.Completable
import app.cashier.repository.CashierRepository
import shop.ShopRepository
import tms.AppVersionSource
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable

class SendHeartBeat(
    val shopRepository: ShopRepository,
    val sessionRepository: CashierRepository,
    val tmsRepository: AppVersionSource,
) {
    operator fun invoke(param: Params): Completable {
        // The serial number is only read before Android N; newer versions fail the heartbeat.
        val serialNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            null
        } else {
            Build.SERIAL
        }
        // The let runs only when the serial is non-null. Otherwise the Elvis branch returns a
        // Completable that fails with a plain Throwable, and the shop is never fetched.
        return serialNumber?.let {
            // Nothing runs until the result is subscribed. ShopIdMapper takes a String, so the
            // Single from ShopsFunction must emit the shop id.
            SingleFlatMapCompletable(
                SingleFlatMap(
                    shopRepository.getShop(),
                    ShopsFunction(owner = this)
                ),
                ShopIdMapper(owner = this, serialNumber = serialNumber, param = param)
            )
        } ?: Completable.error(Throwable())
    }

    data class Params(
        val latitude: String,
        val longitude: String,
        val appVersion: String,
        val networkType: String
    )
}
