/*
 * Phone and password body that both the login and register calls send.
 */
package com.calvebex.pet.core.data.remote

data class AuthRequest(
    val phone: String,
    val password: String
)
