package app.cashier.actions

import com.google.firebase.FirebaseApp

/**
 * Fails with IllegalStateException when the app was deleted: FirebaseApp's own check is private,
 * and its name getter runs it before answering.
 */
internal fun FirebaseApp.checkNotDeleted() {
    name
}
