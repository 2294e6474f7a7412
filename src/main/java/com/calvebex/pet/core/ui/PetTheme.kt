/*
 * Defines a warm light palette and a matching dark palette, and applies one of them through
 * MaterialTheme based on the darkTheme flag.
 */
package com.calvebex.pet.core.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * In the light scheme, each on* color is the content color drawn over its paired role. Roles not
 * listed keep the lightColorScheme defaults.
 */
private val LightColors = lightColorScheme(
    primary = Color(0xFFE96743),
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = Color(0xFFFFDCCD),
    onPrimaryContainer = Color(0xFF7F2F17),
    secondary = Color(0xFF6F9069),
    onSecondary = Color(0xFFFFFFFF),
    secondaryContainer = Color(0xFFDDEED8),
    onSecondaryContainer = Color(0xFF234B28),
    tertiary = Color(0xFFD59B27),
    onTertiary = Color(0xFF3E2800),
    tertiaryContainer = Color(0xFFFFE8B0),
    onTertiaryContainer = Color(0xFF5B4100),
    background = Color(0xFFFBF4EC),
    onBackground = Color(0xFF2A1B12),
    surface = Color(0xFFFFFBF8),
    onSurface = Color(0xFF2A1B12),
    surfaceVariant = Color(0xFFF2E8DE),
    onSurfaceVariant = Color(0xFF7D6A5A),
    outline = Color(0xFFE4D4C3),
    outlineVariant = Color(0xFFF0E4D8),
)

/**
 * The dark scheme reuses light values in swapped roles; for example, 0xFF7F2F17 is
 * onPrimaryContainer in light and primaryContainer here. Unlisted roles such as secondaryContainer
 * fall back to darkColorScheme defaults.
 */
private val DarkColors = darkColorScheme(
    primary = Color(0xFFFFB59B),
    onPrimary = Color(0xFF5F1D08),
    primaryContainer = Color(0xFF7F2F17),
    onPrimaryContainer = Color(0xFFFFDCCD),
    secondary = Color(0xFFB5D5AE),
    onSecondary = Color(0xFF203721),
    tertiary = Color(0xFFF3C65E),
    onTertiary = Color(0xFF3B2900),
    background = Color(0xFF21150E),
    onBackground = Color(0xFFF4E5D8),
    surface = Color(0xFF2B1C13),
    onSurface = Color(0xFFF4E5D8),
    surfaceVariant = Color(0xFF514033),
    onSurfaceVariant = Color(0xFFD7BFAE),
    outline = Color(0xFF9A8171),
    outlineVariant = Color(0xFF514033),
)

/**
 * darkTheme defaults to false, so callers get the light palette unless they pass the flag; nothing
 * here reads the system setting.
 */
@Composable
fun PetTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        content = content,
    )
}
