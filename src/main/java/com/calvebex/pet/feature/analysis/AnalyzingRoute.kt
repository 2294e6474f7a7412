/*
 * Serializable navigation key carrying a pet's id, note, symptoms and photo count.
 */
package com.calvebex.pet.feature.analysis

import androidx.navigation3.runtime.NavKey
import java.io.Serializable

data class AnalyzingRoute(
    val petId: String,
    val note: String,
    val symptoms: Set<String>,
    val photoCount: Int,
) : NavKey, Serializable
