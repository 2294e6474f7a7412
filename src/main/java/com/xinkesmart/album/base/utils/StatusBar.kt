package com.xinkesmart.album.base.utils

import android.app.Activity
import androidx.core.view.WindowCompat

/** Dark status bar icons on a [light] bar, light icons on a dark one. */
fun setStatusBarAppearance(activity: Activity, light: Boolean) {
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
}
