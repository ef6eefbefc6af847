package session

import io.reactivex.Observable
import app.shop3.ShopInfo

/** Session manager untuk manage session user yang login (termasuk menyimpan ShopInfo) */
interface SessionManager {
    /** Observable untuk mendapatkan data ShopInfo yang tersimpan */
    fun observeSession(): Observable<ShopInfo?>

    /** Save data Shop ke penyimpanan session */
    fun saveSession(shopInfo: ShopInfo)

    /** Clear session dan hapus data yang tersimpan */
    fun clearSession()
}
