package com.calvebex.pet.feature.auth

import androidx.navigation3.runtime.NavKey
import java.io.Serializable

/**
 * 登录页路由。
 */
data object LoginRoute : NavKey, Serializable
