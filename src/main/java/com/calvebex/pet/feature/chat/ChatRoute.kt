/*
 * Argument-free navigation key naming a single destination, also Java-serializable.
 */
package com.calvebex.pet.feature.chat

import androidx.navigation3.runtime.NavKey
import java.io.Serializable

/**
 * As a data object, every use is the same equal instance.
 */
data object ChatRoute : NavKey, Serializable
