/*
 * Schedules RefreshPetsWorker as unique periodic work that runs every 12 hours, each time the
 * application process starts.
 */
package com.calvebex.pet

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.calvebex.pet.core.data.work.RefreshPetsWorker
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit

@HiltAndroidApp
class PetApplication : Hilt_PetApplication() {
    override fun onCreate() {
        super.onCreate()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "pet-refresh",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<RefreshPetsWorker>(12, TimeUnit.HOURS).build(),
        )
    }
}
