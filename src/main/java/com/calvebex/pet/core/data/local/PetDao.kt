/*
 * Room access to the pets table: a flow of all rows, and a batch insert that replaces rows on
 * conflicting keys.
 */
package com.calvebex.pet.core.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface PetDao {
    @Query("SELECT * FROM pets ORDER BY rowid")
    fun observeAll(): Flow<List<PetEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(pets: List<PetEntity>)
}
