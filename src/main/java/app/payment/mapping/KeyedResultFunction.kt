/*
 * RxJava mapping step that pairs each fetched intro content with the key fixed at construction and
 * returns the repository's save stream for that pair.
 */
package app.payment.mapping

import app.intro2.IntroRepositoryProvider
import id.dana.food.cashier.intro.datasource.model.IntroContent
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Takes an intro's fetched content on to the repository's save under the same key (saveIntroFirst,
 * as loaders.IntroSaveCallback does for the other intro holder). [kind] is the caller's selector;
 * 2 is the one used.
 */
class KeyedResultFunction(val provider: IntroRepositoryProvider, val key: String, val kind: Int) :
    Function<IntroContent, ObservableSource<*>> {
    /**
     * The provider's repository is read on every call, not at construction.
     */
    override fun apply(content: IntroContent): ObservableSource<*> =
        provider.introRepository.saveIntroFirst(key, content)
}
