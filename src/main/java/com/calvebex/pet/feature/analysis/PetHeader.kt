/*
 * Draws a fixed header row for an analysis result, with avatar, name and details, and a status
 * pill whose text and colour follow calm.
 */
package com.calvebex.pet.feature.analysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

/** The analysed pet above a result: calm colours for a result to care for, alarm colours for a dangerous one. */
@Composable
fun PetHeader(
    calm: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (calm) Color(0xFFFFEFCB) else Color(0xFFFFE4DE))
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PetAvatar("cat", Modifier.size(52.dp))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // Name and description are fixed text here, not drawn from any pet data; only calm
            // varies the row.
            Text("土豆", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium)
            Text("英短蓝猫 · 3岁 · 刚刚分析", color = Muted, style = MaterialTheme.typography.bodySmall)
        }
        // Calm shows the care pill in the Warn colour; otherwise the urgent pill uses the theme's
        // error colour.
        if (calm) StatusPill("建议护理", Warn) else StatusPill("立即就医", MaterialTheme.colorScheme.error)
    }
}
