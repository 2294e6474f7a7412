/*
 * Contract for reading pets as a stream, adding one from form fields, and reloading them from a
 * source.
 */
package com.calvebex.pet.core.data

import com.calvebex.pet.core.model.Pet

import kotlinx.coroutines.flow.Flow

interface PetRepository {
    fun observePets(): Flow<List<Pet>>

    suspend fun addPet(
        name: String,
        species: String,
        breed: String,
        sex: String,
        ageMonths: Int,
        weightKg: Double?,
        neutered: Boolean,
        birthday: String?,
    )

    suspend fun refresh()
}
