/*
 * Small shared composables for pet screens: a tinted chip, a weight line chart, a breathing avatar
 * and a highlighted card, several using the Muted colour for secondary text. The chart places
 * values on a canvas between their minimum and maximum. The avatar scales itself in an endless,
 * reversing animation.
 */
package com.calvebex.pet.feature.pets

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TinyChip(text: String) {
    Text(
        text,
        modifier = Modifier
            .background(Color(0xFFF4EBE0), RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = Muted,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** A line through [values], scaled between their smallest and largest, with [labels] under it. */
@Composable
fun WeightLineChart(
    values: List<Float>,
    labels: List<String>,
    modifier: Modifier = Modifier,
) {
    val color = MaterialTheme.colorScheme.primary
    Column(modifier.fillMaxWidth()) {
        Canvas(Modifier.fillMaxWidth().height(120.dp)) {
            // An empty list draws nothing, because min() and max() below would throw on it.
            if (values.isEmpty()) return@Canvas
            val min = values.min()
            // A flat series gets a range of 1 instead of 0 to avoid dividing by zero, which puts
            // every point on the bottom edge.
            val range = (values.max() - min).takeIf { it > 0f } ?: 1f
            // With one value the step is 0, so the lone point sits at the left edge.
            val step = if (values.size > 1) size.width / (values.size - 1) else 0f
            // Y is flipped because canvas y grows downward. Example: values 4, 5, 6 on a 300 by
            // 120 px canvas give min 4, range 2, step 150 and points (0, 120), (150, 60), (300,
            // 0).
            val points = values.mapIndexed { i, v -> Offset(i * step, size.height * (1f - (v - min) / range)) }
            val path = Path().apply {
                moveTo(points.first().x, points.first().y)
                points.drop(1).forEach { lineTo(it.x, it.y) }
            }
            drawPath(path, color, style = Stroke(width = 3.dp.toPx()))
            points.forEach { drawCircle(color, radius = 4.dp.toPx(), center = it) }
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            // Labels are spread evenly with SpaceBetween, regardless of where the points fall or
            // how many there are.
            labels.forEach { Text(it, color = Muted, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/** A round avatar with the pet's first letter that gently grows and shrinks. */
@Composable
fun BreathingPetAvatar(
    label: String,
    size: Int,
    onClick: (() -> Unit)?,
) {
    // Scale runs from 1 to 1.05 over 1600 ms and back again, forever.
    val scale by rememberInfiniteTransition(label = "breathing").animateFloat(
        initialValue = 1f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(tween(1600), RepeatMode.Reverse),
        label = "scale",
    )
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // Scale comes after size, so the layout keeps its size and only the drawing grows. The
        // click modifier is added only when onClick is non-null.
        Box(
            modifier = Modifier
                .size(size.dp)
                .scale(scale)
                .background(MaterialTheme.colorScheme.primaryContainer, CircleShape)
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            // Font size is a third of the avatar size by integer division, so size 100 gives 33
            // sp.
            Text(label, color = Color(0xFF963C20), fontSize = (size / 3).sp, fontWeight = FontWeight.ExtraBold)
        }
    }
}

@Composable
fun AiIntakeCard(
    title: String,
    subtitle: String,
) {
    Card(
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFEFCB)),
    ) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks the icon as decorative.
            Icon(Icons.Filled.AutoAwesome, null, tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(12.dp))
            Column {
                Text(title, fontWeight = FontWeight.ExtraBold)
                Text(subtitle, color = Muted, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
