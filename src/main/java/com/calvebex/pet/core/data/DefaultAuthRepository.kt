/*
 * Implements the auth contract by sending phone and password to the API, turning the answered
 * envelope into an AuthSession and storing it before returning it. Login and register share one
 * save path, so both leave the store holding the newest session. The session flow simply passes on
 * whatever the store emits.
 */
package com.calvebex.pet.core.data

import com.calvebex.pet.core.data.remote.ApiEnvelope
import com.calvebex.pet.core.data.remote.AuthApi
import com.calvebex.pet.core.data.remote.AuthDataDto
import com.calvebex.pet.core.data.remote.AuthRequest
import com.calvebex.pet.core.model.AuthSession

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/** Logs in or registers against the API and keeps the session it answers in [SessionStore]. */
class DefaultAuthRepository
    @Inject
    constructor(
        private val api: AuthApi,
        private val sessionStore: SessionStore,
    ) : AuthRepository {
        override val session: Flow<AuthSession?> = sessionStore.session

        override suspend fun login(phone: String, password: String): AuthSession =
            save(api.login(AuthRequest(phone = phone, password = password)))

        override suspend fun register(phone: String, password: String): AuthSession =
            save(api.register(AuthRequest(phone = phone, password = password)))

        // Maps the DTO's token, user id, phone and expiry onto AuthSession; the call returns only
        // after the store's suspend save has finished.
        private suspend fun save(envelope: ApiEnvelope<AuthDataDto>): AuthSession {
            val data = envelope.data
            val session = AuthSession(
                accessToken = data.access_token,
                userId = data.user.id,
                phone = data.user.phone,
                expiresInSeconds = data.expires_in,
            )
            sessionStore.save(session)
            return session
        }
    }
