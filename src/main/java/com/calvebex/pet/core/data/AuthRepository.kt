/*
 * Contract for signing in or registering with phone and password, and for watching the current
 * session.
 */
package com.calvebex.pet.core.data

import com.calvebex.pet.core.model.AuthSession

import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    val session: Flow<AuthSession?>

    suspend fun login(phone: String, password: String): AuthSession

    suspend fun register(phone: String, password: String): AuthSession
}
