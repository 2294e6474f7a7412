/*
 * Holds one pet with the same fields as CreatePetRequest plus an id; weight and birthday may be
 * null.
 */
package com.calvebex.pet.core.data.remote

data class PetDto(
    val id: String,
    val name: String,
    val species: String,
    val breed: String,
    val sex: String,
    val age_months: Int,
    val weight_kg: Double?,
    val neutered: Boolean,
    val birthday: String?
)
