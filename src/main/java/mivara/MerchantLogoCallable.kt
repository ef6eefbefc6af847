/*
 * Returns the merchant logo from the repository's stored user data, and throws
 * NullPointerException when that user data is null.
 */
package mivara

import java.util.concurrent.Callable

class MerchantLogoCallable(val owner: MerchantTransactionRepository) :
    Callable<String?>{
    override fun call(): String? {
        return owner.accountStorage.getUserData()!!.merchantLogo
    }
}
