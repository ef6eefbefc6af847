package cashout.onboarding

import app.intro2.IntroAccountParams
import app.intro2.IntroRepositoryHolder
import id.dana.food.cashier.intro.datasource.model.IntroContent
import intro2.Intro
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The cash-out on-boarding pages, in the listed order: the page keys (getIntroList), for each one
 * its content (getIntroSection) and from that the page's result (saveIntroThird), which gives the
 * page's title, image and description. Any failure ends the stream with it.
 */
operator fun IntroRepositoryHolder.invoke(): Observable<List<Intro>> =
    introRepository.getIntroList().flatMap { keys ->
        Observable.fromIterable(keys)
            .concatMap { key ->
                introRepository.getIntroSection(key)
                    .concatMap { content -> introRepository.saveIntroThird(key, content as IntroContent) }
            }
            .map { result -> Intro(result.title, result.image, result.description) }
            .toList()
            .toObservable()
    }

/**
 * Turns the cash-out on-boarding off for the signed-in user (getIntroDetail resets the user's
 * flag); with no user id it completes without a change.
 */
operator fun IntroAccountParams.invoke(): Completable =
    accountRepository.getUserId()
        .firstElement()
        .flatMapCompletable { userId -> introRepository.getIntroDetail(userId) }
