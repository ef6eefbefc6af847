/*
 * Email-and-password login request built on RequestWithId; rememberMe defaults to true.
 */
package id.dana.food.cashier.session.datasource.network.model

import id.dana.food.basenetwork.model.RequestWithId

data class LoginRequest(
    val email: String,
    val password: String,
    val rememberMe: Boolean = true
) : RequestWithId()
