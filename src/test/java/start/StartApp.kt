/*
 * Runs as a JUnit test but asserts nothing; it only prints what launching the app shows. It finds
 * the launcher activity through the package manager and loads its class by name, so a missing
 * class ends the run with a message rather than a failure. It sets the activity up, prints the
 * visible texts of its window, waits for it to start another activity and, if one starts, shows
 * that screen too.
 */
package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/**
 * The program's start under Robolectric (the README's start command, not a test of the suite):
 * Robolectric creates the Application from the manifest, this starts the launcher activity, prints
 * the texts its screen shows, lets its checks run and prints the screen it moves on to.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("Application: ${app.javaClass.name}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // firstOrNull means that when several activities answer the launcher intent, only the
        // first one the package manager returns is started.
        val info = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo
        if (info == null) {
            println("The manifest names no launcher activity.")
            return
        }
        val type = load(info.name) ?: return
        // setClassName makes the launch intent explicit for this one activity.
        val controller = Robolectric.buildActivity(type, launch.setClassName(app, info.name)).setup()
        show(controller.get())
        // the start's checks run on background threads: the main looper runs until the screen moves on, at most 10 s
        runCatching { AppServer.await { shadowOf(controller.get()).peekNextStartedActivity() != null } }
        // runCatching swallows the wait's failure, so a screen that never moves on reaches this
        // point with next null.
        val next = shadowOf(controller.get()).nextStartedActivity
        if (next == null) {
            println("It stays on this screen.")
            return
        }
        println("It moves on to: ${next.component?.className}")
        // The !! assumes the started intent names its component.
        val nextType = load(next.component!!.className) ?: return
        show(Robolectric.buildActivity(nextType, next).setup().get())
    }

    /** The activity class, or null (said so) while it is not in the build yet. */
    @Suppress("UNCHECKED_CAST")
    private fun load(name: String): Class<Activity>? = try {
        Class.forName(name) as Class<Activity>
    } catch (e: ClassNotFoundException) {
        println("$name is not in the build yet (kasir/sources.list).")
        null
    }

    private fun show(activity: Activity) {
        println("Screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  | $it") }
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE hides its whole
     * subtree, blank texts are dropped, and views that are neither TextView nor ViewGroup yield
     * nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
