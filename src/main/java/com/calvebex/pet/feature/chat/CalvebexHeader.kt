/*
 * Lays out the chat's top bar as one white row: a cat avatar, a fixed assistant label over the
 * title, and the chip as a pill at the end.
 */
package com.calvebex.pet.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvebex.pet.core.ui.PetAvatar
import com.calvebex.pet.core.ui.StatusPill

/** The chat's top bar: the assistant's avatar, the conversation's [title] and the pet [chip]. */
@Composable
fun CalvebexHeader(
    chip: String,
    title: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .statusBarsPadding()
            .padding(horizontal = 18.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PetAvatar(emoji = "cat", modifier = Modifier.size(42.dp))
        Spacer(Modifier.width(12.dp))
        // Weight lets the text column take the leftover width, so a long title is squeezed here
        // and the chip stays at the right edge.
        Column(Modifier.weight(1f)) {
            Text("AI 助手", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleLarge)
            Text(title, color = Muted, style = MaterialTheme.typography.labelMedium)
        }
        // The chip is tinted with the theme's primary colour, unlike the calm or alarm colours of
        // the analysis header.
        StatusPill(chip, MaterialTheme.colorScheme.primary)
    }
}
