/*
 * Delegate factories that give each screen base class the same presenters(). Because P is reified,
 * each one can pass P::class to PresenterLazy. The store and the factory go in as lambdas, so they
 * are read when the delegate resolves, not when it is declared.
 */
package presenter

import androidx.lifecycle.ViewModel
import app.presenter.PresenterLazy
import app.ui.common.BasePresenterBottomSheet
import app.ui.common.BasePresenterFragment
import app.ui.common.ViewCachingActivity

/**
 * `by presenters()`: the screen's presenter of type P from its own ViewModel store, built by the
 * presenterFactory the screen sets in init (read on first access only).
 */
inline fun <reified P : ViewModel> ViewCachingActivity.presenters(): Lazy<P> =
    PresenterLazy(P::class, { viewModelStore }, { presenterFactory })

/**
 * Same body for fragments; Kotlin picks the overload by receiver type.
 */
inline fun <reified P : ViewModel> BasePresenterFragment.presenters(): Lazy<P> =
    PresenterLazy(P::class, { viewModelStore }, { presenterFactory })

inline fun <reified P : ViewModel> BasePresenterBottomSheet.presenters(): Lazy<P> =
    PresenterLazy(P::class, { viewModelStore }, { presenterFactory })
