// Stand-in for Firebase Performance Monitoring's app state monitor (firebase-perf is not served):
// written from the app's calls. Keeps weak references to the objects that follow the app's
// foreground/background state; callers lock [d] while changing it.
package yd

import java.lang.ref.WeakReference

class a_2 private constructor() {
    @JvmField val d: MutableSet<WeakReference<*>> = HashSet()

    companion object {
        private val instance = a_2()

        @JvmStatic
        fun a(): a_2 = instance
    }
}
