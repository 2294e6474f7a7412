/*
 * Room row of the pets table, keyed by the string id; weight and birthday may be null.
 */
package com.calvebex.pet.core.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pets")
data class PetEntity(
    @PrimaryKey val id: String,
    val name: String,
    val species: String,
    val breed: String,
    val sex: String,
    val ageMonths: Int,
    val weightKg: Double?,
    val neutered: Boolean,
    val birthday: String?,
)
