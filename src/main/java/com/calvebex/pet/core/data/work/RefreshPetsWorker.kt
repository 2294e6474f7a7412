/*
 * Runs a background pet-data refresh: WorkManager calls doWork, which fetches the singleton
 * PetRepository through the Hilt entry point on the application context and awaits refresh before
 * reporting success.
 */
package com.calvebex.pet.core.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.calvebex.pet.core.data.PetRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class RefreshPetsWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // The lookup runs on every doWork call and goes through applicationContext, so the
        // SingletonComponent must already be built by the Hilt application.
        EntryPointAccessors.fromApplication(applicationContext, RefreshPetsEntryPoint::class.java)
            .petRepository()
            .refresh()
        // Success is returned only after refresh finishes without throwing, and this method never
        // returns a retry or failure result.
        return Result.success()
    }

    /** How the worker, which WorkManager creates, reaches the repository of the Hilt component. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RefreshPetsEntryPoint {
        fun petRepository(): PetRepository
    }
}
