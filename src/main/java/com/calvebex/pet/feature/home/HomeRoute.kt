package com.calvebex.pet.feature.home

import androidx.navigation3.runtime.NavKey

/**
 * 主页路由
 */
data object HomeRoute : NavKey
