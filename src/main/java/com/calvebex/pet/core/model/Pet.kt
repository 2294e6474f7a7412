/*
 * Immutable pet record with value equality over every field; weight and birthday may be null.
 */
package com.calvebex.pet.core.model

data class Pet(
    val id: String,
    val name: String,
    val species: String,
    val breed: String,
    val sex: String,
    val ageMonths: Int,
    val weightKg: Double?,
    val neutered: Boolean,
    val birthday: String?,
)
