/*
 * Stand-in for androidx.databinding:viewbinding's ViewBinding (served only from Google's Maven,
 * not here): the one-method contract a generated binding class fulfils, its root view.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
