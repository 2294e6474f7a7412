/*
 * Token payload from the auth calls, holding the access token, its type, its lifetime and the
 * user.
 */
package com.calvebex.pet.core.data.remote

data class AuthDataDto(
    val access_token: String,
    val token_type: String,
    val expires_in: Long,
    val user: AuthUserDto
)
