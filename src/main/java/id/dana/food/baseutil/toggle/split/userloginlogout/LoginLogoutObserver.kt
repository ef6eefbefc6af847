/*
 * Relays each loginSubject value to every registered UserLoginListener on an io thread, and ties
 * that subscription to the process lifecycle. Construction subscribes at once and registers the
 * instance with the process lifecycle on the main thread. ON_DESTROY disposes both the
 * subscription and the registration observer.
 */
package id.dana.food.baseutil.toggle.split.userloginlogout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.login.UserLoginHolder
import app.login.UserLoginListener
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.EmptyCompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.schedulers.Schedulers
import java.util.Vector

class LoginLogoutObserver constructor(@JvmField val loginLogoutSubject: UserLoginHolder) : LifecycleObserver {
    @JvmField
    var stateSubscription: Disposable? = null
    @JvmField
    var observers: Vector<UserLoginListener> = Vector()
    @JvmField
    var runnableSubscription: EmptyCompletableObserver? = null

    init {
        resubscribe()
        // Registers this observer with the process lifecycle.
        val registration: Completable = CompletableSubscribeOn(
            CompletableFromCallable { ProcessLifecycleOwner.get().lifecycle.addObserver(this) },
            AndroidSchedulers.mainThread(),
        )
        // Kept so that ON_DESTROY can dispose the registration.
        val subscription = EmptyCompletableObserver()
        registration.subscribe(subscription)
        runnableSubscription = subscription
    }

    @Synchronized
    fun addObserver(observer: UserLoginListener) {
        // Skips duplicates so a listener hears each value once; the lock makes the check and the
        // add one step.
        if (!observers.contains(observer)) {
            observers.addElement(observer)
        }
    }

    fun resubscribe() {
        // Dropping the old subscription first keeps repeated calls from delivering each value
        // twice.
        stateSubscription?.dispose()
        stateSubscription = null
        stateSubscription = loginLogoutSubject
            .loginSubject
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { loginStarts -> observers.forEach { it.onUserLoginChanged(loginStarts) } }
    }

    /**
     * Adding an observer replays lifecycle events up to the current state, so this also runs just
     * after registration and replaces the subscription made in init.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        resubscribe()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stateSubscription?.dispose()
        stateSubscription = null
        runnableSubscription?.dispose()
    }
}
