/*
 * App Startup initializer that does nothing and waits on no other initializers.
 */
package com.calvebex.pet

import android.content.Context
import androidx.startup.Initializer

class PetStartupInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Nothing to initialize at startup.
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
