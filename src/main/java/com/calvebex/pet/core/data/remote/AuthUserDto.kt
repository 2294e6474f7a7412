/*
 * Identifier and phone of the user returned alongside an auth token.
 */
package com.calvebex.pet.core.data.remote

data class AuthUserDto(
    val id: String,
    val phone: String
)
