/*
 * A thread that waits forever on a private monitor and ends only when interrupted.
 */
package app.calendar

/**
 * The "GmsDynamite" thread CalendarDateValidator starts in the "dynamiteLoader" group: it only
 * exists to carry a context class loader, so it waits until it is interrupted.
 */
class LoaderThread(group: ThreadGroup) : Thread(group, "GmsDynamite") {
    override fun run() {
        // The lock is local, so nothing else can notify it; the loop also absorbs spurious
        // wake-ups.
        val lock = Object()
        synchronized(lock) {
            while (true) {
                try {
                    lock.wait()
                } catch (e: InterruptedException) {
                    // Interruption is the only way out of the loop.
                    return
                }
            }
        }
    }
}
