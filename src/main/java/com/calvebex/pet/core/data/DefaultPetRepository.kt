/*
 * Keeps pets in the Room DAO as the source the UI reads, and maps entities to Pet models on each
 * emission. A new pet goes to the API first. The record the server returns, or a locally built one
 * when the call fails, is then upserted. refresh() upserts the server list over the local rows.
 */
package com.calvebex.pet.core.data

import com.calvebex.pet.core.data.local.PetDao
import com.calvebex.pet.core.data.local.PetEntity
import com.calvebex.pet.core.data.remote.CreatePetRequest
import com.calvebex.pet.core.data.remote.PetApi
import com.calvebex.pet.core.data.remote.PetDto
import com.calvebex.pet.core.model.Pet

import java.io.IOException
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import retrofit2.HttpException

/**
 * Pets live in Room; the API creates and lists them for a signed-in user. Without a session or a
 * reachable server a new pet is kept locally, so the app stays usable without login.
 */
class DefaultPetRepository
    @Inject
    constructor(
        private val dao: PetDao,
        private val api: PetApi,
    ) : PetRepository {
        override fun observePets(): Flow<List<Pet>> = dao.observeAll().map { pets -> pets.map { it.toModel() } }

        override suspend fun addPet(
            name: String,
            species: String,
            breed: String,
            sex: String,
            ageMonths: Int,
            weightKg: Double?,
            neutered: Boolean,
            birthday: String?,
        ) {
            val request = CreatePetRequest(name, species, breed, sex, ageMonths, weightKg, neutered, birthday)
            // Only IOException and HttpException fall back to a local record; any other exception
            // propagates and nothing is stored.
            val entity = try {
                api.createPet(request).data.toEntity()
            } catch (e: IOException) {
                request.toLocalEntity()
            } catch (e: HttpException) {
                request.toLocalEntity()
            }
            dao.upsert(listOf(entity))
        }

        override suspend fun refresh() {
            // Failures are not caught here, and rows missing from the response stay, because
            // upsert only inserts or replaces.
            dao.upsert(api.getPets().data.map { it.toEntity() })
        }

        private fun PetDto.toEntity() = PetEntity(id, name, species, breed, sex, age_months, weight_kg, neutered, birthday)

        // Each call draws a fresh random id, so adding the same details twice stores two rows.
        private fun CreatePetRequest.toLocalEntity() =
            PetEntity(UUID.randomUUID().toString(), name, species, breed, sex, age_months, weight_kg, neutered, birthday)

        private fun PetEntity.toModel() = Pet(id, name, species, breed, sex, ageMonths, weightKg, neutered, birthday)
    }
