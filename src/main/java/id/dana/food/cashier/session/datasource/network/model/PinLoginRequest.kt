/*
 * Email-and-PIN login request built on RequestWithId; rememberMe defaults to true.
 */
package id.dana.food.cashier.session.datasource.network.model

import id.dana.food.basenetwork.model.RequestWithId

data class PinLoginRequest(
    val email: String,
    val pin: String,
    val rememberMe: Boolean = true
) : RequestWithId()
