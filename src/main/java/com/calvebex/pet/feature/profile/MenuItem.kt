package com.calvebex.pet.feature.profile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** A row of [MenuGroup]. */
data class MenuItem(
    val title: String,
    val icon: ImageVector,
    val tint: Color,
    val trailing: String? = null,
)
