/*
 * Defers all work until subscription: subscribe picks a branch by tag and hands the observer
 * straight to the repository stream that branch reads.
 */
package sources

import app.intro2.IntroRepositoryHolder
import io.reactivex.ObservableSource
import io.reactivex.Observer

/**
 * A deferred source whose [tag] selects what it reads on subscription. Tag 1: the cash-out
 * on-boarding flag of the user [arg] (an [IntroRepositoryHolder] in [target]), read after the
 * on-boarding was reset, so subscribers see the flag as it now stands.
 */
class TaggedSource(
    private val tag: Int,
    private val target: Any,
    private val arg: Any?,
) : ObservableSource<Any?> {

    override fun subscribe(observer: Observer<in Any?>) {
        // Any tag other than 1 throws AssertionError carrying the tag, from subscribe itself
        // rather than through onError.
        when (tag) {
            1 -> {
                // The casts of target and arg are unchecked, so a wrong type throws
                // ClassCastException when subscribe runs.
                val holder = target as IntroRepositoryHolder
                holder.introRepository.getIntroImage(arg as String).subscribe(observer)
            }
            else -> throw AssertionError(tag)
        }
    }
}
