/*
 * An RxJava Function that, given the content fetched for key, returns the repository's
 * saveIntroFirst observable for that same key and content, so a flattening operator chains the
 * save after the fetch.
 */
package loaders

import app.intro2.IntroRepositoryWrapper
import id.dana.food.cashier.intro.datasource.model.IntroContent
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Takes an intro's fetched content on to the repository's save under the same key (saveIntroFirst, as the intro
 * slider does with the content it fetched). Kind is the caller's selector; kind 1 is the only one used.
 */
class IntroSaveCallback(val kind: Int, val wrapper: IntroRepositoryWrapper, val key: String) :
    Function<IntroContent, ObservableSource<*>> {
    override fun apply(content: IntroContent): ObservableSource<*> =
        wrapper.introRepository.saveIntroFirst(key, content)
}
