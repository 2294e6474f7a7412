package com.calvebex.pet.feature.pets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.ArrowForwardIos
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.material.icons.outlined.Pets
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Static composable content blocks of the add-pet screen.
internal object ComposableSingletons {
    val lambda_672004897: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = null
        )
    }

    val lambda_478380993: @Composable () -> Unit = {
        Text(
            "添加宠物",
            fontWeight = FontWeight.ExtraBold
        )
    }

    val lambda_1701927821: @Composable RowScope.() -> Unit = {
        Text(
            "下一步",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold
        )
    }

    val lambda_99158501: @Composable LazyItemScope.() -> Unit = {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .background(Color.White, RoundedCornerShape(60.dp))
                    .clickable { },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.Outlined.Pets,
                    contentDescription = null,
                    modifier = Modifier.size(46.dp),
                    tint = Color(0xFFB9ADA1)
                )
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(22.dp))
                        .align(Alignment.BottomEnd),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        Icons.Outlined.CameraAlt,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
            Text(
                "添加宠物照片（选填）",
                modifier = Modifier.padding(top = 8.dp),
                color = Muted
            )
        }
    }

    val lambda_1446598344: @Composable () -> Unit = {
        Text(
            "kg"
        )
    }

    val lambda_1047258158: @Composable RowScope.() -> Unit = {
        Text(
            "保存并创建档案",
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.titleLarge
        )
    }

    val lambda_1367010607: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.ArrowForwardIos,
            contentDescription = null,
            tint = Muted
        )
    }

    val lambda_715540752: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.CalendarMonth,
            contentDescription = null,
            tint = Muted
        )
    }

    val lambda_652750369: @Composable LazyItemScope.() -> Unit = {
        FieldLabel("过敏史 / 慢性病史  选填")
        OutlinedTextField(
            "暂无，如\"对鸡肉过敏\"、\"长期软便\"等，AI 会结合这些信息给出更准确的建议",
            onValueChange = { },
            modifier = Modifier.fillMaxWidth(),
            minLines = 3,
            shape = RoundedCornerShape(22.dp)
        )
    }
}
