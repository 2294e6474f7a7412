/*
 * Sets up the single activity: it turns on edge-to-edge drawing, sets the status bar appearance,
 * and then hosts the PetApp composable.
 */
package com.calvebex.pet

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.xinkesmart.album.base.utils.setStatusBarAppearance
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setStatusBarAppearance(this, true)
        setContent {
            PetApp()
        }
    }
}
