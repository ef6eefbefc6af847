/*
 * Gives activities, fragments and views one findCachedViewById; each is a plain findViewById with
 * nothing cached here.
 */
package viewutil

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The view with [id] in an activity's, fragment's or view's layout, as the screens' generated
 * view cache gives it; a class with its own findCachedViewById keeps its own.
 */
fun Activity.findCachedViewById(id: Int): View? = findViewById(id)

/**
 * A fragment with no view yet, or whose view is gone, gives null.
 */
fun Fragment.findCachedViewById(id: Int): View? = view?.findViewById(id)

/**
 * Searches this view and its descendants.
 */
fun View.findCachedViewById(id: Int): View? = findViewById(id)
