package app.home.presenter

import app.version.usecase.VersionChecker
import id.dana.food.cashier.version.model.UpdateAvailability
import io.reactivex.Observable

/** Whether an update of the app is available. */
operator fun VersionChecker.invoke(): Observable<UpdateAvailability> = getUpdateAvailability()
