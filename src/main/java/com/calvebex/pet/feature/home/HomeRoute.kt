package com.calvebex.pet.feature.home

import androidx.navigation3.runtime.NavKey
import java.io.Serializable

/**
 * 主页路由
 */
data object HomeRoute : NavKey, Serializable
