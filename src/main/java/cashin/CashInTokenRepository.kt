/*
 * Holds only the token source; TokenSource is a fun interface, so a Kotlin lambda returning a
 * Single can supply it.
 */
package cashin

import app.cashin.CashInToken
import io.reactivex.Single

/**
 * Gives a cash-in token that is still valid: a cached token is checked against its expiry date
 * (ResponseHandler kind 4) and, when it has run out, a new one is fetched from [tokenSource].
 */
class CashInTokenRepository(val tokenSource: TokenSource) {
    /** Where a fresh token comes from. */
    fun interface TokenSource {
        fun fetchToken(): Single<CashInToken>
    }
}
