/*
 * Navigation key with no arguments, Serializable so back stacks holding it can be saved.
 */
package com.calvebex.pet.feature.profile

import androidx.navigation3.runtime.NavKey
import java.io.Serializable

data object VipRoute : NavKey, Serializable
