/*
 * Holds a BindingService for callers and adds no behavior of its own.
 */
package cashier.binding

class BindingRepository(val bindingService: BindingService)
