/* Stand-in for RxAndroid's main-thread disposable (rxandroid is not served): a Disposable whose
   clean-up hook runs once, on the main thread. Written from its callers (app.ui.text.TextChangeObservable). */
package mainthread;

import android.os.Looper;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Unlike RxAndroid, where onDispose is abstract, a subclass here may skip it and get an empty
 * clean-up.
 */
public abstract class MultiCharacterKeyData implements Disposable {
    private final AtomicBoolean unsubscribed = new AtomicBoolean();

    @Override
    public final boolean isDisposed() {
        return unsubscribed.get();
    }

    /** The first call runs onDispose on the main thread (posted there if called from another thread). */
    @Override
    public final void dispose() {
        if (unsubscribed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                new android.os.Handler(Looper.getMainLooper()).post(this::onDispose);
            }
        }
    }

    /** Clean-up of the subclass; nothing by default. */
    protected void onDispose() {
    }
}
