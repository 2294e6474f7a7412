/*
 * Holds fixed composable lambdas for the home screen as properties of one object, so each caller
 * reuses the same lambda instance instead of building a new one. Each lambda draws only static
 * content: labels, icon-and-text button contents, a placeholder icon, a section header and a row
 * of analysis cards. Callers pass them into slots whose receiver type must match: plain, RowScope,
 * ColumnScope or LazyItemScope.
 */
package com.calvebex.pet.feature.home

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Pets
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvebex.pet.core.ui.SectionHeader

/**
 * Shared composable lambdas used by the home screen.
 */
object ComposableSingletons {
  internal val addPetLabel: @Composable () -> Unit = {
    Text(text = "添加宠物")
  }

  internal val addIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.Add, contentDescription = null)
  }

  /**
   * The RowScope receiver lets this lambda fill a Row-scoped content slot; the icon has no content
   * description because the text beside it already labels it.
   */
  internal val takePhotoButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Outlined.CameraAlt,
        contentDescription = null,
    )
    Spacer(modifier = Modifier.width(7.dp))
    Text("拍照", fontWeight = FontWeight.Bold)
  }

  internal val pickFromGalleryButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Image,
        contentDescription = null,
    )
    Spacer(modifier = Modifier.width(7.dp))
    Text("从相册选择", fontWeight = FontWeight.Bold)
  }

  /**
   * White tint keeps the icon visible only if the surrounding container draws a darker background;
   * this lambda sets no background of its own.
   */
  internal val imagePlaceholderContent: @Composable ColumnScope.() -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Image,
        contentDescription = null,
        modifier = Modifier.padding(20.dp),
        tint = Color.White,
    )
  }

  internal val symptomsPlaceholder: @Composable () -> Unit = {
    Text("描述宠物的异常表现、频率和持续时间")
  }

  internal val startAnalysisButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Outlined.Pets, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text("开始 AI 分析", fontWeight = FontWeight.ExtraBold,
      style = MaterialTheme.typography.titleMedium)
  }

  /**
   * viewAllLink is declared below, but the lambda reads it only when composed, after the object
   * has finished initializing, so the order of the two properties does not matter.
   */
  internal val recentAnalysesHeader: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
        title = "最近分析",
        trailing = viewAllLink,
    )
  }

  internal val viewAllLink: @Composable () -> Unit = {
    Text(
        "全部 ›",
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
    )
  }

  /**
   * rememberScrollState keeps the scroll offset across recompositions; the row always shows the
   * same three cards and reads no data source.
   */
  internal val recentAnalysesRow: @Composable LazyItemScope.() -> Unit = {
    Row(
      modifier = Modifier.horizontalScroll(rememberScrollState()),
      horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
      // Arguments are positional, so their order must match AnalysisCard's parameter list.
      AnalysisCard(
          "土豆",
          "呕吐 ×3 · 黄色液体",
          "护理",
          Color(0xFFD59B27),
      )
      AnalysisCard(
          "旺财",
          "皮肤抓挠 · 腹部红肿",
          "观察",
          MaterialTheme.colorScheme.secondary,
      )
      AnalysisCard(
          "土豆",
          "眼睛分泌物",
          "观察",
          MaterialTheme.colorScheme.secondary,
      )
    }
  }
}
