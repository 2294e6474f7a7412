package com.calvebex.pet.feature.auth

import androidx.navigation3.runtime.NavKey
import java.io.Serializable

/**
 * 注册页路由。
 */
data object RegisterRoute : NavKey, Serializable
