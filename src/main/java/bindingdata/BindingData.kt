package bindingdata

/** The result of binding an account: the login URL the user continues on, with its state and request id. */
typealias BindingData = id.dana.food.cashier.binding.datasource.network.model.response.BindAccountResponse
