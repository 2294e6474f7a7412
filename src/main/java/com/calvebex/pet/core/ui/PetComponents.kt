/*
 * Shared Compose pieces for the pet screens: an emoji avatar, a tinted status pill, a selectable
 * pet pill and a section header row. Each takes the caller's modifier first and adds its own
 * background, border and padding after it. Callers therefore set size and placement while the look
 * stays fixed.
 */
package com.calvebex.pet.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The emoji of a species ("cat", "dog", or a pet's species) in a rounded box. */
@Composable
fun PetAvatar(
    emoji: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.background(Color(0xFFFFE8DB), RoundedCornerShape(30)),
        contentAlignment = Alignment.Center,
    ) {
        // Only the exact strings dog and cat get their own emoji; any other value, including an
        // empty one, shows a paw.
        Text(
            when (emoji) {
                "dog" -> "🐶"
                "cat" -> "🐱"
                else -> "🐾"
            },
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

@Composable
fun StatusPill(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The background uses the text colour at 14% alpha, so one colour gives both a soft fill and
    // readable text. Padding comes after the background, so the fill also covers the padding.
    Text(
        text,
        modifier = modifier
            .background(color.copy(alpha = .14f), RoundedCornerShape(50))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = color,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium,
    )
}

@Composable
fun PetPill(
    name: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    leading: @Composable () -> Unit = {},
) {
    // Selection switches fill, border colour and font weight together. The smaller start padding
    // leaves less space before the leading slot, which sits ahead of the 7 dp gap.
    Row(
        modifier = modifier
            .background(
                if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface,
                RoundedCornerShape(50),
            )
            .border(
                1.dp,
                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                RoundedCornerShape(50),
            )
            .padding(start = 5.dp, top = 5.dp, end = 14.dp, bottom = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(7.dp),
    ) {
        leading()
        Text(name, fontWeight = if (selected) FontWeight.ExtraBold else FontWeight.Medium)
    }
}

@Composable
fun SectionHeader(
    title: String,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (leadingIcon != null) {
            leadingIcon()
            Spacer(Modifier.width(8.dp))
        }
        // The weight gives the title all the space left over, pushing trailing to the row's end;
        // the spacer above appears only when a leading icon exists.
        Text(title, modifier = Modifier.weight(1f), fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium)
        trailing?.invoke()
    }
}
