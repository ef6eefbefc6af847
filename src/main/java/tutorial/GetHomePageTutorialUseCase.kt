/*
 * Loads the tutorial's key list, fetches each key's content and emits the assembled pages as one
 * list.
 */
package tutorial

import cashier.intro.local.IntroRepository
import intro2.Intro
import io.reactivex.Observable

/**
 * The homepage tutorial's pages in their listed order, each read from its bundled content.
 */
class GetHomePageTutorialUseCase(private val introRepository: IntroRepository) {
    /**
     * concatMap subscribes to one key's fetch at a time, so pages keep key order. toList emits
     * only after every fetch completes, so one failing fetch fails the whole list.
     */
    operator fun invoke(): Observable<List<Intro>> =
        introRepository.getIntroKeys().flatMap { keys ->
            Observable.fromIterable(keys)
                .concatMap { key -> introRepository.getIntroVersion(key) }
                .map { result -> Intro(result.title, result.image, result.description) }
                .toList()
                .toObservable()
        }
}
