/*
 * Retrofit login and register calls, which post the same phone-and-password body and return token
 * data inside an envelope.
 */
package com.calvebex.pet.core.data.remote

import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("v1/auth/login")
    suspend fun login(@Body request: AuthRequest): ApiEnvelope<AuthDataDto>

    @POST("v1/auth/register")
    suspend fun register(@Body request: AuthRequest): ApiEnvelope<AuthDataDto>
}
