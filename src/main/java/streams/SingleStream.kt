package streams

import io.reactivex.Single

/** Starts a single from a list held at hand. */
object SingleStream {
    /** Emits the list once; a null list ends in an error (NullPointerException). */
    @JvmStatic
    fun <T> fromList(list: List<T>?): Single<List<T>> = Single.fromCallable { list }
}
