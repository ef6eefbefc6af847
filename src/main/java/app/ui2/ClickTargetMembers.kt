/*
 * Each property or function forwards to a single member of its receiver and keeps no state; the
 * values are read on every access, not cached.
 */
package app.ui2

import app.dashboard.chart.ReportFilterDialog
import app.widgets.ImageUploadView
import com.google.android.play.core.appupdate.AppUpdateManager
import id.dana.food.cashierapp.ixmevio.InAppUpdateManager
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import permission.PermissionManager

// Members ViewClickHandler reads from its targets, under the names those classes hold them.

/** The date the start-date picker opens on: the dialog's start date. */
val ReportFilterDialog.selectedDate: Long
    get() = startDateMillis

/**
 * The keyboard's current action listener, typed as that field is.
 */
val DanaKeyboardActionView.listener
    get() = danaKeyboardActionListener

/** The in-app update manager; null when Play services or API level rule updates out. */
val InAppUpdateManager.updateHelper: AppUpdateManager?
    get() = appUpdateManager

/** The "update" action of the ready-to-install prompt: installs the downloaded update. */
fun AppUpdateManager.startUpdateDialog() {
    completeUpdate()
}

/** The storage permission manager of the picker, built on the first click. */
var ImageUploadView.permissionManager: PermissionManager?
    get() = picker
    set(value) {
        // Writes through to the view's picker, so a handler can store the manager it creates and
        // later reads of either name see it.
        picker = value
    }

/** Opens the gallery once storage access is granted. */
val ImageUploadView.permissionListener: PermissionManager.PermissionResultListener
    get() = permissionResultListener
