/*
 * Declares the serializable navigation key for the pets list screen, which takes no arguments.
 */
package com.calvebex.pet.feature.pets

import androidx.navigation3.runtime.NavKey
import java.io.Serializable

data object PetsRoute : NavKey, Serializable
