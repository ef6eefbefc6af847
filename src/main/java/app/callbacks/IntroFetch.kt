package app.callbacks

import id.dana.food.cashier.intro.datasource.model.IntroContent
import intro3.IntroRepository
import io.reactivex.Observable

/** An intro's content by key, as the intro slider fetches it (getIntroBanner). */
internal fun IntroRepository.getIntro(key: String): Observable<IntroContent> = getIntroBanner(key)

/** Saves an intro's fetched content under its key, as the intro slider does (saveIntroFirst). */
internal fun IntroRepository.saveIntro(key: String, content: IntroContent) = saveIntroFirst(key, content)
