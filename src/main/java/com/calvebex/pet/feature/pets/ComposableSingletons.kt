/*
 * Holds the composable lambdas for the pets list, add-pet form and pet detail screens as
 * properties of one object. Each property is set up once, so screens pass the same lambda instance
 * on every recomposition instead of building a new one. Screens use them as slot content, such as
 * titles, icons and button bodies, or as LazyColumn item content, and the LazyItemScope, RowScope
 * or ColumnScope receiver limits each one to the matching container. Some build on others:
 * remindersHeader passes remindersIcon, detailTopBarActions passes shareIcon and editIcon,
 * exportCardItem wraps exportCardContent and weightCurveContent uses addRecordLabel. All text,
 * colors and figures are fixed literals.
 */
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvebex.pet.core.ui.SectionHeader
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.ArrowForwardIos
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.material.icons.outlined.Pets
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.Scale
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TextButton

/** Shared, capture-free composable lambdas used by the pets screen. */
internal object ComposableSingletons {

  /**
   * The title is written as Unicode escapes, not literal characters, and is set in extra-bold like
   * the add-pet title.
   */
  val petsTitle: @Composable () -> Unit = {
    Text(
      text = "\u5ba0\u7269\u6863\u6848",
      fontWeight = FontWeight.ExtraBold,
    )
  }

  /**
   * A null contentDescription marks the icon as decorative, so any accessible label must come from
   * whatever holds it.
   */
  val notificationsIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.NotificationsNone, contentDescription = null)
  }

  val addIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.Add, contentDescription = null)
  }

  /**
   * The LazyItemScope receiver lets a LazyColumn take this directly as item content, and the pet
   * counts are part of the literal text.
   */
  val petLimitNote: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = "♛  免费版可添加 1 只宠物 · 会员最多 5 只",
      color = Muted,
    )
  }

  /**
   * The RowScope receiver fits a Button's content slot, and the 7 dp spacer keeps the icon apart
   * from the label.
   */
  val addPetButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Outlined.Add, contentDescription = null)
    Spacer(modifier = Modifier.width(width = 7.dp))
    Text(
      text = "添加宠物（免费版还剩 0 只，升级会员可加 4 只）",
      fontWeight = FontWeight.Bold,
    )
  }

  /**
   * Unlike notificationsIcon, this one is tinted with the theme's primary color, which is read
   * during composition and so follows theme changes.
   */
  val remindersIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.NotificationsNone,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.primary,
    )
  }

  /**
   * Passes remindersIcon by reference, not as a new inline lambda, so the header receives the same
   * argument on each recomposition.
   */
  val remindersHeader: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
      title = "待办提醒",
      leadingIcon = remindersIcon,
    )
  }

  /**
   * Each reminder card gets its own pair of tag background and tag text colors, plus its own
   * action label.
   */
  val vaccineReminder: @Composable LazyItemScope.() -> Unit = {
    ReminderCard(
      name = "旺财 · 狂犬疫苗加强",
      dueLabel = "9 月 12 日到期（还有 6 天）",
      tagBackground = Color(0xFFFFD9D2),
      tagColor = Color(0xFFE05A4F),
      ctaText = "设置提醒",
    )
  }

  val dewormingReminder: @Composable LazyItemScope.() -> Unit = {
    ReminderCard(
      name = "土豆 · 体内驱虫",
      dueLabel = "上次 8/1 · 已逾期 5 天",
      tagBackground = Color(0xFFFFEFCB),
      tagColor = Color(0xFFE3A029),
      ctaText = "去处理",
    )
  }

    /**
     * The AutoMirrored arrow flips in right-to-left layouts, so it points back in either
     * direction.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = null
        )
    }

    val addPetTitle: @Composable () -> Unit = {
        Text(
            "添加宠物",
            fontWeight = FontWeight.ExtraBold
        )
    }

    /**
     * The RowScope receiver fits a TextButton's content, and the primary color makes the label
     * look like an action.
     */
    val nextLabel: @Composable RowScope.() -> Unit = {
        Text(
            "下一步",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Builds the photo picker, a centered column that holds a round avatar and a caption under it.
     */
    val photoPickerItem: @Composable LazyItemScope.() -> Unit = {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The 60 dp corner radius is half of the 120 dp size, so the white box draws as a full
            // circle.
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .background(Color.White, RoundedCornerShape(60.dp))
                    .clickable { },
                contentAlignment = Alignment.Center
            ) {
                // Stays centered because of the Box's contentAlignment, while the camera badge
                // drawn after it sits on top.
                Icon(
                    Icons.Outlined.Pets,
                    contentDescription = null,
                    modifier = Modifier.size(46.dp),
                    tint = Color(0xFFB9ADA1)
                )
                // With a 22 dp radius on a 44 dp box the badge is round, and align(BottomEnd)
                // overrides the parent's center alignment to pin it to the circle's bottom-right
                // corner.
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
            // The 8 dp top padding separates the optional-photo caption from the avatar.
            Text(
                "添加宠物照片（选填）",
                modifier = Modifier.padding(top = 8.dp),
                color = Muted
            )
        }
    }

    val kgSuffix: @Composable () -> Unit = {
        Text(
            "kg"
        )
    }

    /**
     * The explicit ExtraBold weight overrides the weight that comes from the titleLarge style.
     */
    val saveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            "保存并创建档案",
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.titleLarge
        )
    }

    /**
     * Uses the same muted tint as calendarIcon, so trailing affordances in the form look alike.
     */
    val forwardIcon: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.ArrowForwardIos,
            contentDescription = null,
            tint = Muted
        )
    }

    val calendarIcon: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.CalendarMonth,
            contentDescription = null,
            tint = Muted
        )
    }

    /**
     * The text lives in rememberSaveable inside the item, so it survives configuration changes and
     * a lazy list keeps it while the item scrolls out of view, but it stays local to this lambda.
     */
    val historyFieldItem: @Composable LazyItemScope.() -> Unit = {
        var history by rememberSaveable { mutableStateOf("") }
        FieldLabel("过敏史 / 慢性病史  选填")
        OutlinedTextField(
            history,
            onValueChange = { history = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("暂无，如\"对鸡肉过敏\"、\"长期软便\"等，AI 会结合这些信息给出更准确的建议") },
            minLines = 3,
            shape = RoundedCornerShape(22.dp)
        )
    }

    // Composable lambdas shared by the pet detail screen.

    internal val detailBackIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Outlined.ArrowBack, null)
    }

    /**
     * Used only through detailTopBarActions, where each IconButton takes one of these icons as its
     * content.
     */
    internal val shareIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Share, null)
    }

    internal val editIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Edit, null)
    }

    // Top bar actions: share and edit
    internal val detailTopBarActions: @Composable RowScope.() -> Unit = {
        IconButton(onClick = {}, content = shareIcon)
        IconButton(onClick = {}, content = editIcon)
    }

    /**
     * Wraps WeightCard in an item-scoped lambda so the detail LazyColumn can use it as item
     * content.
     */
    internal val weightCardItem: @Composable LazyItemScope.() -> Unit = {
        WeightCard()
    }

    /**
     * Wraps DetailTabs the same way, as LazyColumn item content.
     */
    internal val detailTabsItem: @Composable LazyItemScope.() -> Unit = {
        DetailTabs()
    }

    /**
     * Wraps Timeline the same way, as LazyColumn item content.
     */
    internal val timelineItem: @Composable LazyItemScope.() -> Unit = {
        Timeline()
    }

    // Health record PDF export entry
    internal val exportCardContent: @Composable ColumnScope.() -> Unit = {
        Row(Modifier.fillMaxWidth().padding(18.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.FileDownload, null, Modifier.size(30.dp), tint = Color(0xFF7A5210))
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives this column all the width left after the icon and the trailing
            // text, which pushes the export label to the end.
            Column(Modifier.weight(1f)) {
                Text("导出完整健康档案 PDF", color = Color(0xFF7A5210), fontWeight = FontWeight.ExtraBold)
                Text("会员功能 · 适合就诊时出示", Modifier.padding(top = 3.dp), color = Color(0xFF8A6524))
            }
            Text("导出 ›", color = Color(0xFF7A5210), fontWeight = FontWeight.Bold)
        }
    }

    /**
     * A Card's content slot has a ColumnScope receiver, which is why exportCardContent is declared
     * with one.
     */
    internal val exportCardItem: @Composable LazyItemScope.() -> Unit = {
        Card(
            shape = RoundedCornerShape(26.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFFFEFCB)),
            content = exportCardContent
        )
    }

    /**
     * The plus sign is the full-width form, so it matches the width of the surrounding CJK text.
     */
    internal val addRecordLabel: @Composable RowScope.() -> Unit = {
        Text("＋记录")
    }

    // Weight curve card content
    internal val weightCurveContent: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Outlined.Scale, null, tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(9.dp))
                Text("体重曲线", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.ExtraBold)
                // The weighted spacer takes up the free width, pushing the add-record button to
                // the end of the row.
                Spacer(Modifier.weight(1f))
                TextButton(onClick = {}, content = addRecordLabel)
            }
            // align(End) is ColumnScope alignment, so only this trend line sits at the right edge.
            Text("近3月 +0.4kg  偏快", Modifier.align(Alignment.End), color = Color(0xFF9B3F25), fontWeight = FontWeight.Bold)
            // The progress lambda always returns 0.72, so the bar is drawn 72% full.
            LinearProgressIndicator(
                progress = { 0.72f },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                color = MaterialTheme.colorScheme.primary,
                trackColor = Color(0xFFF0E5D8)
            )
            // SpaceBetween puts the first and last month labels at the edges and spaces the four
            // labels evenly between them.
            Row(Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                listOf("6月 3.8", "7月 4.0", "8月 4.1", "9月 4.2").forEach { label ->
                    Text(label, color = Muted, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
