/*
 * Gives order screens a shared base type on top of DisposableViewModel.
 */
package order

import viewmodel.DisposableViewModel

public abstract class BaseOrderState : DisposableViewModel()
