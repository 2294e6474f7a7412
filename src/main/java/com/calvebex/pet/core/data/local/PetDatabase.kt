/*
 * Room database holding only the pets table at schema version one, exposing its DAO.
 */
package com.calvebex.pet.core.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PetEntity::class], version = 1, exportSchema = false)
abstract class PetDatabase : RoomDatabase() {
    abstract fun petDao(): PetDao
}
