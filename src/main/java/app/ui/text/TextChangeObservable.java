/*
 * Observable that emits a TextView's text each time it changes, with nothing emitted on subscribe.
 * Every subscriber gets its own TextChangeObserver, which is both the TextWatcher added to the
 * view and the Disposable handed to the subscriber. Disposing it through MultiCharacterKeyData
 * ends the watching.
 */
package app.ui.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import io.reactivex.Observable;

import io.reactivex.Observer;

import mainthread.MultiCharacterKeyData;

public final class TextChangeObservable extends Observable<CharSequence> {
    public final TextView view;

    /**
     * Only onTextChanged reports; the before and after callbacks are left empty.
     */
    public static final class TextChangeObserver extends MultiCharacterKeyData implements TextWatcher {
        public final TextView view;
        public final Observer<? super CharSequence> observer;

        public TextChangeObserver(TextView textView, Observer<? super CharSequence> observer) {
            this.view = textView;
            this.observer = observer;
        }

        @Override // android.text.TextWatcher
        public final void afterTextChanged(Editable editable) {
        }

        @Override // android.text.TextWatcher
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override // android.text.TextWatcher
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Changes arriving after disposal are dropped instead of emitted.
            if (!isDisposed()) {
                this.observer.onNext(charSequence);
            }
        }

        /** Disposal stops the watching. */
        @Override
        protected void onDispose() {
            this.view.removeTextChangedListener(this);
        }
    }

    /**
     * The edit text is held as a plain TextView, since only TextView methods are used.
     */
    public TextChangeObservable(AppCompatEditText appCompatEditText) {
        this.view = appCompatEditText;
    }

    /** Each subscriber gets its own watcher on the view, removed again when it disposes. */
    @Override
    protected void subscribeActual(Observer<? super CharSequence> observer) {
        TextChangeObserver listener = new TextChangeObserver(this.view, observer);
        // onSubscribe comes before the listener is attached, so the subscriber holds its
        // Disposable before any change can be emitted.
        observer.onSubscribe(listener);
        this.view.addTextChangedListener(listener);
    }
}
