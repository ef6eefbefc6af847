package intro3

import id.dana.food.cashier.intro.datasource.model.IntroContent
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Intro content store; most reads and all saves return Completable, signalling only completion or
 * failure.
 */
interface IntroRepository {
    fun getIntroList(): Completable
    fun getIntroConfig(): Completable
    fun getIntroDetail(introId: String): Completable
    fun getIntroImage(introId: String): Single<*>
    fun getIntroPage(introId: String): Completable
    fun getIntroSection(introId: String): Completable
    fun getIntroBanner(introId: String): Completable
    fun getIntroSummary(): Completable
    fun saveIntroFirst(introId: String, content: IntroContent): Completable
    fun saveIntroSecond(introId: String, content: IntroContent): Completable
    fun saveIntroThird(introId: String, content: IntroContent): Completable
}
