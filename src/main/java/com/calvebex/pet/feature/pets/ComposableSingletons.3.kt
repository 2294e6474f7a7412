package com.calvebex.pet.feature.pets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.Scale
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Composable lambdas shared by the pet detail screen.
internal object `ComposableSingletons$PetDetailScreenKt` {

    internal val `lambda$_1192063372`: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Outlined.ArrowBack, null)
    }

    internal val `lambda$858496097`: @Composable () -> Unit = {
        Icon(Icons.Outlined.Share, null)
    }

    internal val `lambda$_460252790`: @Composable () -> Unit = {
        Icon(Icons.Outlined.Edit, null)
    }

    // Top bar actions: share and edit
    internal val `lambda$_617217601`: @Composable RowScope.() -> Unit = {
        IconButton(onClick = {}, content = `lambda$858496097`)
        IconButton(onClick = {}, content = `lambda$_460252790`)
    }

    internal val `lambda$1955514097`: @Composable LazyItemScope.() -> Unit = {
        WeightCard()
    }

    internal val `lambda$_127037262`: @Composable LazyItemScope.() -> Unit = {
        DetailTabs()
    }

    internal val `lambda$2085378675`: @Composable LazyItemScope.() -> Unit = {
        Timeline()
    }

    // Health record PDF export entry
    internal val `lambda$985276454`: @Composable ColumnScope.() -> Unit = {
        Row(Modifier.fillMaxWidth().padding(18.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.FileDownload, null, Modifier.size(30.dp), tint = Color(0xFF7A5210))
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text("导出完整健康档案 PDF", color = Color(0xFF7A5210), fontWeight = FontWeight.ExtraBold)
                Text("会员功能 · 适合就诊时出示", Modifier.padding(top = 3.dp), color = Color(0xFF8A6524))
            }
            Text("导出 ›", color = Color(0xFF7A5210), fontWeight = FontWeight.Bold)
        }
    }

    internal val `lambda$2827316`: @Composable LazyItemScope.() -> Unit = {
        Card(
            shape = RoundedCornerShape(26.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFFFEFCB)),
            content = `lambda$985276454`
        )
    }

    internal val `lambda$755266444`: @Composable RowScope.() -> Unit = {
        Text("＋记录")
    }

    // Weight curve card content
    internal val `lambda$1009490869`: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Outlined.Scale, null, tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(9.dp))
                Text("体重曲线", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.ExtraBold)
                Spacer(Modifier.weight(1f))
                TextButton(onClick = {}, content = `lambda$755266444`)
            }
            Text("近3月 +0.4kg  偏快", Modifier.align(Alignment.End), color = Color(0xFF9B3F25), fontWeight = FontWeight.Bold)
            LinearProgressIndicator(
                progress = { 0.72f },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                color = MaterialTheme.colorScheme.primary,
                trackColor = Color(0xFFF0E5D8)
            )
            Row(Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                listOf("6月 3.8", "7月 4.0", "8月 4.1", "9月 4.2").forEach { label ->
                    Text(label, color = Muted, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
