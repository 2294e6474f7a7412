/*
 * Bundles an access token with its user id, phone and lifetime in seconds.
 */
package com.calvebex.pet.core.model

data class AuthSession(
    val accessToken: String,
    val userId: String,
    val phone: String,
    val expiresInSeconds: Long,
)
