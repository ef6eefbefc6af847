/*
 * Adapts a Fragment to PermissionHost using the Fragment's own requestPermissions; getActivity and
 * getContext throw through their non-null assertions when the Fragment is not attached.
 */
package permission

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

class FragmentPermissionTarget(private val fragment2: Fragment) : PermissionHost {
    override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        fragment2.requestPermissions(permissions, requestCode)
    }

    override fun getActivity(): Activity {
        return fragment2.activity!!
    }

    override fun getContext(): Context {
        return fragment2.context!!
    }

}
