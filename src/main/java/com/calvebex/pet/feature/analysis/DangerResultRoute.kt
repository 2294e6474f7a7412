/*
 * Serializable navigation key with no arguments, backed by one shared instance.
 */
package com.calvebex.pet.feature.analysis

import androidx.navigation3.runtime.NavKey
import java.io.Serializable

data object DangerResultRoute : NavKey, Serializable
