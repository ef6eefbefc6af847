/*
 * An RxJava observable over a TextView's text. Each subscriber gets its own Watcher, which serves
 * both as the TextWatcher on the view and as the Disposable handed to the observer. Text is
 * emitted from onTextChanged, and disposal removes the watcher from the view on the main thread.
 */
package textchanges

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The text of [view] as it changes: the current text on subscription, then the text after every
 * change. Subscribe on the main thread; disposing removes the watcher.
 */
class TextChangeObservable(private val view: TextView) : Observable<CharSequence>() {

    override fun subscribeActual(observer: Observer<in CharSequence>) {
        val watcher = Watcher(view, observer)
        observer.onSubscribe(watcher)
        view.addTextChangedListener(watcher)
        // The initial text goes out only if the observer did not dispose while inside onSubscribe.
        if (!watcher.isDisposed) {
            observer.onNext(view.text)
        }
    }

    private class Watcher(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ) : TextWatcher, Disposable {
        private val disposed = AtomicBoolean()

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Changes that arrive after dispose but before the listener is removed are dropped
            // here.
            if (!isDisposed) observer.onNext(s)
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun dispose() {
            // compareAndSet lets removal run once, even if dispose is called twice or from two
            // threads.
            if (disposed.compareAndSet(false, true)) {
                if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                    view.removeTextChangedListener(this)
                } else {
                    // Off the main thread, removal is posted to the view, so the listener list is
                    // changed only on the main thread.
                    view.post { view.removeTextChangedListener(this) }
                }
            }
        }

        override fun isDisposed(): Boolean = disposed.get()
    }
}
