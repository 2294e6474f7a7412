/*
 * Holds fixed composable lambdas that draw the chat screen's pieces: the top bar, the input
 * field's icons and placeholder, the send button, a context card, a timestamp, two AI reply
 * bubbles and a product card. Larger pieces are built by passing smaller lambdas as content. For
 * example, topBar hands titleContent and topBarActions to TopAppBar, sendSurface wraps
 * sendIconBox, cardItem wraps cardContent and productCard's Button uses buyLabel. Each piece is a
 * val on a single object, so the same lambda instance is handed out every time it is read. Muted
 * and MessageBubble are not imported, so they resolve from this package.
 */
package com.calvebex.pet.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Pets
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvebex.pet.core.ui.PetAvatar

/**
 * Static composable lambdas used by the chat screen.
 */
internal object ComposableSingletons {
    /**
     * All text here is a fixed literal, so the title never reflects live data.
     */
    val titleContent: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            PetAvatar(emoji = "cat", modifier = Modifier.size(38.dp))
            Spacer(Modifier.width(10.dp))
            // The Column stacks the name line above the caption, and the Row keeps both beside the
            // avatar, vertically centred.
            Column {
                Text("AI 助手", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleLarge)
                Text("\uD83D\uDC31 已结合 土豆 的档案回答", color = Muted, style = MaterialTheme.typography.labelMedium)
            }
        }
    }

    val historyIcon: @Composable () -> Unit =
        {
            Icon(Icons.Outlined.History, null)
        }

    val addIcon: @Composable () -> Unit =
        {
            Icon(Icons.Outlined.Add, null)
        }

    /**
     * Its RowScope receiver matches TopAppBar's actions slot. historyIcon and addIcon are read
     * only when this lambda runs, which is after the object is initialised, so their declaration
     * order does not matter.
     */
    val topBarActions: @Composable (RowScope.() -> Unit) =
        {
            IconButton(onClick = { }, content = historyIcon)
            IconButton(onClick = { }, content = addIcon)
        }

    /**
     * The opt-in is needed because TopAppBar is marked experimental in Material3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val topBar: @Composable () -> Unit =
        {
            TopAppBar(title = titleContent, actions = topBarActions)
        }

    val addIconMuted: @Composable () -> Unit =
        {
            Icon(Icons.Outlined.Add, null, tint = Muted)
        }

    val inputPlaceholder: @Composable () -> Unit =
        {
            Text("输入你的问题…")
        }

    val imageIcon: @Composable () -> Unit =
        {
            Icon(Icons.Outlined.Image, null, tint = Muted)
        }

    /**
     * fillMaxSize makes the Box take the full bounds the enclosing Surface allows, so the send
     * icon sits centred within them.
     */
    val sendIconBox: @Composable () -> Unit =
        {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(Icons.AutoMirrored.Outlined.Send, null, tint = Color.White)
            }
        }

    /**
     * The Surface takes its fill from the theme's primary colour rather than a fixed value, so it
     * follows theme changes. The white icon inside relies on that primary colour being dark enough
     * to contrast.
     */
    val sendSurface: @Composable () -> Unit =
        {
            Surface(
                shape = RoundedCornerShape(26.dp),
                color = MaterialTheme.colorScheme.primary,
                content = sendIconBox,
            )
        }

    // ─── 上下文卡片 ──────────────────────────────────────────────────────────────

    val closeIcon: @Composable () -> Unit =
        {
            Icon(Icons.Outlined.Close, null, tint = Color(0xFF963C20))
        }

    /**
     * Its ColumnScope receiver is required because Card's content slot is a ColumnScope lambda.
     */
    val cardContent: @Composable (ColumnScope.() -> Unit) =
        {
            Row(Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Outlined.Info, null, tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(10.dp))
                // weight(1f) gives this Column all the width left after the icon, the 10dp spacer
                // and the close button. Long text therefore wraps instead of pushing the button
                // off the row.
                Column(Modifier.weight(1f)) {
                    Text("已带入上下文：土豆 · 呕吐分析（建议护理）", color = Color(0xFF963C20), fontWeight = FontWeight.Bold)
                    Text("可以直接追问，例如\"毛球症怎么预防？\"", modifier = Modifier.padding(top = 3.dp), color = Color(0xFFA75C3D))
                }
                IconButton(onClick = { }, content = closeIcon)
            }
        }

    /**
     * The LazyItemScope receiver lets this value be passed directly as a lazy list item's content.
     */
    val cardItem: @Composable (LazyItemScope.() -> Unit) =
        {
            Card(
                shape = RoundedCornerShape(22.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFFFDDD0)),
                content = cardContent,
            )
        }

    // ─── 时间戳 ─────────────────────────────────────────────────────────────────

    val timeStampItem: @Composable (LazyItemScope.() -> Unit) =
        {
            Text("今天 20:16", modifier = Modifier.fillMaxWidth(), color = Muted, textAlign = TextAlign.Center)
        }

    // ─── AI 回复气泡（结合档案）─────────────────────────────────────────────────

    val aiBubbleItem: @Composable (LazyItemScope.() -> Unit) =
        {
            MessageBubble(
                title = "宠知 AI · 结合土豆（英短 · 3岁）",
                text = "你刚才提到的毛球症，我再展开说说：猫每天舔毛会吞入大量毛发，多数随粪便排出，但换毛季容易在胃里积成毛团，刺激胃壁就会周期性呕吐黄色液体。",
                user = false,
            )
        }

    // ─── AI 后续回复气泡（高亮）────────────────────────────────────────────────

    val habitBubbleItem: @Composable (LazyItemScope.() -> Unit) =
        {
            MessageBubble(
                title = "",
                text = "三个习惯最有效：① 每周梳毛 3–4 次（换毛季每天梳）；② 每周 2–3 次化毛膏或猫草；③ 多喝水促进肠道蠕动。英短属于易积毛体质，建议从现在开始建立梳毛习惯。",
                user = false,
            )
        }

    // ─── AI 追加商品推荐卡片 ────────────────────────────────────────────────────

    val buyLabel: @Composable (RowScope.() -> Unit) =
        {
            Text("去购买")
        }

    val productCard: @Composable (ColumnScope.() -> Unit) =
        {
            Row(Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // A 72dp square with a 16dp rounded background holds a 36dp icon centred in it, so
                // the icon fills half the square on each axis.
                Box(
                    modifier =
                        Modifier
                            .size(72.dp)
                            .background(Color(0xFFFFDCC7), RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Outlined.Pets,
                        null,
                        Modifier.size(36.dp),
                        tint = Color(0xFFD98052),
                    )
                }
                Spacer(Modifier.width(10.dp))
                // As in cardContent, weight(1f) lets the name and price take the leftover width
                // between the image box and the button.
                Column(Modifier.weight(1f)) {
                    Text("卫仕 猫咪化毛膏", fontWeight = FontWeight.ExtraBold)
                    Text("¥39.9  · 4.8★ · 2.3万条评价", modifier = Modifier.padding(top = 4.dp), color = Color(0xFF9A6E50))
                }
                // contentPadding replaces Button's default padding with 15dp horizontal and 7dp
                // vertical. buyLabel has a RowScope receiver because Button lays out its content
                // in a Row.
                Button(
                    onClick = { },
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                    contentPadding = PaddingValues(horizontal = 15.dp, vertical = 7.dp),
                    content = buyLabel,
                )
            }
        }
}
