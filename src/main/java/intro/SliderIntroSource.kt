package intro

import app.intro2.IntroRepositoryWrapper
import intro2.Intro
import io.reactivex.Observable

/**
 * The introduction slider's pages, in the listed order: the slider topics (getIntroConfig), for
 * each one its slider content (getIntroBanner) and from that the page's result (saveIntroFirst),
 * which gives the page's title, image and description. Any failure ends the stream with it.
 */
operator fun IntroRepositoryWrapper.invoke(): Observable<List<Intro>> =
    introRepository.getIntroConfig().flatMap { keys ->
        Observable.fromIterable(keys)
            .concatMap { key ->
                introRepository.getIntroBanner(key)
                    .concatMap { content -> introRepository.saveIntroFirst(key, content) }
            }
            .map { result -> Intro(result.title, result.image, result.description) }
            .toList()
            .toObservable()
    }
