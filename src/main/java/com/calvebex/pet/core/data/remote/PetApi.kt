/*
 * Retrofit pet calls that fetch the pet list or post a new pet and get it back inside an envelope.
 */
package com.calvebex.pet.core.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PetApi {
    @GET("v1/pets")
    suspend fun getPets(): ApiEnvelope<List<PetDto>>

    @POST("v1/pets")
    suspend fun createPet(@Body request: CreatePetRequest): ApiEnvelope<PetDto>
}
