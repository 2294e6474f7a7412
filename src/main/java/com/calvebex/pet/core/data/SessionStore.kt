/*
 * Persists an auth session in a Preferences DataStore and exposes it both as a flow and as a
 * synchronous token lookup. A collector launched at construction on an IO scope copies each
 * emitted access token into an atomic reference. save and clear also write that reference
 * directly, so token() reflects their writes without waiting for the collector.
 */
package com.calvebex.pet.core.data

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.calvebex.pet.core.model.AuthSession

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Token + minimal identity persisted in Preferences DataStore. The synchronous [token] read
 * is served by a tiny in-memory ref that fronts the flow.
 */
@Singleton
class SessionStore
    @Inject
    constructor(
        @ApplicationContext context: Context,
    ) {
        private val ds = context.sessionDataStore
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        private val tokenRef = AtomicReference<String?>(null)

        // Sessions emit only when the token, user id and phone are all stored; consecutive equal
        // sessions are dropped before the token collector sees them.
        val session: Flow<AuthSession?> =
            ds.data
                .map { it.toSession() }
                .distinctUntilChanged()
                .also { flow -> scope.launch { flow.collect { s -> tokenRef.set(s?.accessToken) } } }

        // Returns null until the collector's first emission or a save completes, even if a token
        // is already on disk.
        fun token(): String? = tokenRef.get()

        suspend fun save(session: AuthSession) {
            ds.edit {
                it[ACCESS_TOKEN] = session.accessToken
                it[USER_ID] = session.userId
                it[PHONE] = session.phone
                it[EXPIRES_IN] = session.expiresInSeconds
            }
            // Set after the edit commits so a synchronous token() caller sees the new token
            // immediately.
            tokenRef.set(session.accessToken)
        }

        suspend fun clear() {
            // Removes every key in this DataStore, not just the four session keys.
            ds.edit { it.clear() }
            tokenRef.set(null)
        }

        // A missing expiry yields expiresInSeconds 0 rather than null.
        private fun Preferences.toSession(): AuthSession? {
            val access = this[ACCESS_TOKEN] ?: return null
            val user = this[USER_ID] ?: return null
            val phone = this[PHONE] ?: return null
            return AuthSession(
                accessToken = access,
                userId = user,
                phone = phone,
                expiresInSeconds = this[EXPIRES_IN] ?: 0L,
            )
        }

        companion object {
            private val ACCESS_TOKEN = stringPreferencesKey("access_token")
            private val USER_ID = stringPreferencesKey("user_id")
            private val PHONE = stringPreferencesKey("phone")
            private val EXPIRES_IN = longPreferencesKey("expires_in")
        }
    }
