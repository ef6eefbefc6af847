package app.presentation

import account3.UserRepositoryWrapper
import app.credential.CredentialRepository
import io.reactivex.Completable
import io.reactivex.Observable
import viewmodel.SchedulerViewModel

/** The password store the change-password use case writes through. */
val UserRepositoryWrapper.repository: CredentialRepository
    get() = userRepository

/**
 * Changes the signed-in user's password from [currentPassword] to [newPassword] (the store's
 * saveCredential; its getCredential is the reset by e-mail).
 */
fun CredentialRepository.createObservable(currentPassword: String, newPassword: String): Completable =
    saveCredential(currentPassword, newPassword)

/**
 * The stream [source] builds, built anew on each subscription and subscribed on the view model's
 * session store scheduler.
 */
fun <T> SchedulerViewModel<T>.deferred(source: () -> Observable<T>): Observable<T> =
    Observable.defer { source() }.subscribeOn(scheduler.getSessionStore())

/** Subscribes to [source]; with a null [onNext] each value is published to the view model's live data. */
fun <T> SchedulerViewModel<T>.subscribe(source: Observable<T>, onNext: ((T) -> Unit)?) =
    subscribeTo(source, onNext)
