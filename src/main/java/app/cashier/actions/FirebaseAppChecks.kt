/*
 * Short-named extensions over FirebaseApp and FirebaseOptions, each forwarding to one public
 * getter.
 */
package app.cashier.actions

import com.google.firebase.FirebaseApp

/**
 * Fails with IllegalStateException when the app was deleted: FirebaseApp's own check is private,
 * and its name getter runs it before answering.
 */
internal fun FirebaseApp.checkNotDeleted() {
    // The value is discarded; only the getter's check matters, so removing this line also removes
    // the failure for a deleted app.
    name
}

/** The compiled names perf start-up reads FirebaseApp by: a() checks it is not deleted. */
internal fun FirebaseApp.a() = checkNotDeleted()

/** The application context. */
internal val FirebaseApp.a: android.content.Context
    get() = applicationContext

/** The options the app was set up with. */
internal val FirebaseApp.c: com.google.firebase.FirebaseOptions
    get() = options

/** The Google app id. */
internal val com.google.firebase.FirebaseOptions.b: String
    get() = applicationId
