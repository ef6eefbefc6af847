/*
 * Runs one of three deferred jobs chosen by kind on the owner it was built with. Kind 0 hands a
 * ContextualCallback to the owner's d. Kind 1 runs a startup sequence that fills the transport
 * manager's fields and builds its settings and application info, then sets the ready flag and
 * drains the events queued meanwhile. Any other kind shows a snackbar offering to install a
 * downloaded in-app update. In kind 1 the context t is stored first because the package name,
 * helper and version lookup below all read it.
 */
package app.cashier.actions

import app.cashier.actions.q
import app.callback.ContextualCallback

import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.payment.mapping.u_2

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.ixmevio.InAppUpdateManager
import id.dana.kasir.R

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class TaskRunner(
    val owner: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val writer = owner as q
                writer.d.a(ContextualCallback(writer, 1))
            }
            1 -> {
                val transportManager = owner as he.h_2
                val crashlytics = transportManager.d
                crashlytics.a()
                transportManager.t = crashlytics.a
                transportManager.y = transportManager.t.getPackageName()
                transportManager.u = zd.a_2.e()
                val appContext = transportManager.t
                transportManager.v = he.c_2(appContext, ie.c_2(100L, 1L, TimeUnit.MINUTES))
                transportManager.w = yd.a_2.a()
                val queue = transportManager.q
                val startupTrace = transportManager.u
                // The shared zd.d_2 instance is created at most once, under a lock on its class,
                // so concurrent runs get the same object.
                val logSource = synchronized(zd.d_2::class.java) {
                    if (zd.d_2.a == null) {
                        zd.d_2.a = zd.d_2()
                    }
                    zd.d_2.a
                }
                // When xd.a_2.a is set the tag is FIREPERF. Otherwise the remote fpr_log_source
                // value, defaulting to -1, is looked up in zd.d_2.b, and a mapped name is also
                // stored under LogSourceName. A missing or null mapping falls back to
                // startupTrace.d(logSource), used when its b() is true and replaced by FIREPERF
                // when not. For example, the default -1 with no entry for -1 takes that fallback.
                val tag = if (xd.a_2.a) {
                    "FIREPERF"
                } else {
                    val longValue = startupTrace.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue()
                    val map = zd.d_2.b

                    if (map.containsKey(longValue)) {
                        val orDefault = map.get(longValue)
                        if (orDefault != null) {
                            startupTrace.c.e("com.google.firebase.perf.LogSourceName", orDefault)
                            orDefault
                        } else {
                            val startupTrace1 = startupTrace.d(logSource)
                            if (startupTrace1.b()) {
                                startupTrace1.a()
                            } else {
                                "FIREPERF"
                            }
                        }
                    } else {
                        val startupTrace2 = startupTrace.d(logSource)
                        if (startupTrace2.b()) {
                            startupTrace2.a()
                        } else {
                            "FIREPERF"
                        }
                    }
                }
                transportManager.r = he.a_2(queue, tag)
                val appStateMonitor = transportManager.w
                // Only a weak reference to he.h_2.C is registered, so the monitor's list does not
                // keep that object alive. The list is changed while holding its own monitor.
                val reference = WeakReference(he.h_2.C)
                synchronized(appStateMonitor.d) {
                    appStateMonitor.d.add(reference)
                }
                val settings = com.google.firebase.perf.v1.c_2.F()
                transportManager.x = settings
                val firebaseApp = transportManager.d
                firebaseApp.a()
                val googleAppId = firebaseApp.c.b
                // l() is called before every write through b, in the same pattern for settings and
                // applicationInfo.
                settings.l()
                com.google.firebase.perf.v1.c_2.u(settings.b, googleAppId)
                val applicationInfo = com.google.firebase.perf.v1.a_2.A()
                applicationInfo.l()
                com.google.firebase.perf.v1.a_2.u(applicationInfo.b as com.google.firebase.perf.v1.a_2, transportManager.y)
                applicationInfo.l()
                com.google.firebase.perf.v1.a_2.v(applicationInfo.b as com.google.firebase.perf.v1.a_2)

                val packageManager = transportManager.t
                // A missing package or a null versionName gives an empty version string instead of
                // failing the startup.
                val s: String = try {
                    packageManager.getPackageManager().getPackageInfo(packageManager.getPackageName(), 0).versionName ?: ""
                } catch (exception: PackageManager.NameNotFoundException) {
                    ""
                }
                applicationInfo.l()
                com.google.firebase.perf.v1.a_2.w(applicationInfo.b as com.google.firebase.perf.v1.a_2, s)
                settings.l()
                com.google.firebase.perf.v1.c_2.y(settings.b, applicationInfo.j() as com.google.firebase.perf.v1.a_2?)
                // Other code can treat initialization as done once this flag is set. Each event
                // still in b is then passed to executor s wrapped in u_2, and null polls are
                // skipped.
                transportManager.c.set(true)

                // flush events queued before initialization finished
                while (!transportManager.b.isEmpty()) {
                    val poll = transportManager.b.poll()
                    if (poll != null) {
                        transportManager.s.execute(u_2(2, transportManager, poll))
                    }
                }
            }
            else -> {
                val updateManager = owner as InAppUpdateManager

                val activity = updateManager.activity
                // Any activity other than HomePageActivity gets no prompt, because the anchor view
                // is looked up by clHomePage in that activity.
                if (activity !is HomePageActivity) return

                val viewById: View = activity.findViewById<CoordinatorLayout>(R.id.clHomePage)
                val charSequence = viewById.resources.getText(
                    R.string.in_app_update_update_ready_to_install
                )
                // Snackbar.make finds the CoordinatorLayout or content frame above the view; the
                // indefinite duration keeps the install prompt shown until it is dismissed, and
                // its action installs the downloaded update.
                Snackbar.make(viewById, charSequence, Snackbar.LENGTH_INDEFINITE)
                    .setAction(activity.getText(R.string.in_app_update_update)) {
                        // The ?. skips completeUpdate when appUpdateManager is null at the moment
                        // of the tap.
                        updateManager.appUpdateManager?.completeUpdate()
                    }
                    .show()
            }
        }
    }

}
