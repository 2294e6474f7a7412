package com.calvebex.pet.feature.pets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.NotificationsNone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.calvebex.pet.core.ui.SectionHeader

/** Shared, capture-free composable lambdas used by the pets screen. */
internal object ComposableSingletons {

  val lambda1865347001: @Composable () -> Unit = {
    Text(
      text = "\u5ba0\u7269\u6863\u6848",
      fontWeight = FontWeight.ExtraBold,
    )
  }

  val lambda926775066: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.NotificationsNone, contentDescription = null)
  }

  val lambda1618749487: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.Add, contentDescription = null)
  }

  val lambda418549791: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = "♛  免费版可添加 1 只宠物 · 会员最多 5 只",
      color = `Muted`,
    )
  }

  val lambda1844522408: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Outlined.Add, contentDescription = null)
    Spacer(modifier = Modifier.width(width = 7.dp))
    Text(
      text = "添加宠物（免费版还剩 0 只，升级会员可加 4 只）",
      fontWeight = FontWeight.Bold,
    )
  }

  val lambda1109333668: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.NotificationsNone,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.primary,
    )
  }

  val lambda871707561: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
      title = "待办提醒",
      leadingIcon = lambda1109333668,
    )
  }

  val lambda1711981368: @Composable LazyItemScope.() -> Unit = {
    ReminderCard(
      name = "旺财 · 狂犬疫苗加强",
      dueLabel = "9 月 12 日到期（还有 6 天）",
      tagBackground = Color(0xFFFFD9D2),
      tagColor = Color(0xFFE05A4F),
      ctaText = "设置提醒",
    )
  }

  val lambda703001: @Composable LazyItemScope.() -> Unit = {
    ReminderCard(
      name = "土豆 · 体内驱虫",
      dueLabel = "上次 8/1 · 已逾期 5 天",
      tagBackground = Color(0xFFFFEFCB),
      tagColor = Color(0xFFE3A029),
      ctaText = "去处理",
    )
  }
}
