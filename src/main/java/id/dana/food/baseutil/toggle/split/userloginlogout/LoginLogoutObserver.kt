package id.dana.food.baseutil.toggle.split.userloginlogout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.login.UserLoginHolder
import app.login.UserLoginListener
import ux.i_2
import ux.j_2
import vx.e_2
import vx.h_2
import java.util.Vector

/**
 * Subscribes once at construction and again on every process ON_CREATE; resubscribe disposes any
 * earlier subscription first, so only one stays live.
 */
class LoginLogoutObserver constructor(@JvmField val loginLogoutSubject: UserLoginHolder) : LifecycleObserver {
    @JvmField
    var stateSubscription: j_2? = null
    @JvmField
    var observers: Vector<UserLoginListener> = Vector()
    @JvmField
    var runnableSubscription: i_2? = null

    init {
        resubscribe()
        // Registers this observer with the process lifecycle.
        val registration: lx.a_2 = h_2(
            e_2 { ProcessLifecycleOwner.get().lifecycle.addObserver(this) },
            nx.a_2.a(),
        )
        val subscription = i_2()
        registration.b(subscription)
        runnableSubscription = subscription
    }

    @Synchronized
    fun addObserver(observer: UserLoginListener) {
        // Adding the same listener twice is a no-op, so a listener is notified once per login
        // event.
        if (!observers.contains(observer)) {
            observers.addElement(observer)
        }
    }

    fun resubscribe() {
        stateSubscription?.dispose()
        stateSubscription = null
        // Each login emission is fanned out to every registered listener; a listener added later
        // only sees later emissions.
        stateSubscription = loginLogoutSubject
            .loginSubject
            .m(fy.a_2.c)
            .g(fy.a_2.c)
            .k { loginStarts -> observers.forEach { it.onLoginStarted(loginStarts) } }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        resubscribe()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Nulling the field lets a later resubscribe start cleanly without disposing twice.
        stateSubscription?.dispose()
        stateSubscription = null
        runnableSubscription?.dispose()
    }
}
