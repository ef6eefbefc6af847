/*
 * Common base type for use cases; it adds nothing beyond what DisposableViewModel provides.
 */
package app.cashier.keyboard

import viewmodel.DisposableViewModel

abstract class AbstractUseCase : DisposableViewModel()
