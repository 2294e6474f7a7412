/*
 * Holds the fixed pieces of the profile and membership screens as composable lambdas stored in
 * vals, so one instance of each lambda exists and is reused whenever it is composed. Larger pieces
 * are built from smaller ones: top bars take title and action lambdas, cards take content lambdas,
 * and the LazyItemScope lambdas are shaped to be passed as lazy list item bodies. A lambda reads
 * its sibling properties only when it is invoked, so a val may refer to one declared further down.
 */
package com.calvebex.pet.feature.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.CloudDownload
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.NotificationsNone
import androidx.compose.material.icons.outlined.Policy
import androidx.compose.material.icons.outlined.WbSunny
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every member is a val of a composable function type, and callers pass or invoke these values
 * rather than calling named functions, for example as a TopAppBar slot or a LazyColumn item body.
 */
internal object ComposableSingletons {
    /**
     * Reads themeIcon, which is declared later; this works because the reference is resolved only
     * when the action row is composed, after the object has finished initialising.
     */
    val profileTopBarActions: @Composable RowScope.() -> Unit = {
        IconButton(onClick = {}, content = themeIcon)
    }

    val profileTitle: @Composable () -> Unit = {
        Text("我的", fontWeight = FontWeight.ExtraBold)
    }

    /**
     * The container colour is transparent, so the bar shows whatever the screen draws behind it;
     * the zero padding modifier adds no space beyond TopAppBar's own layout.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val profileTopBar: @Composable () -> Unit = {
        TopAppBar(
            title = profileTitle,
            actions = profileTopBarActions,
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
        )
    }

    val themeIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.WbSunny, contentDescription = null)
    }

    /**
     * The three entries go to MenuGroup in list order, which is the order they are passed; each
     * entry pairs a label, an outlined icon, a colour and a caption string.
     */
    val menuGroupItem: @Composable LazyItemScope.() -> Unit = {
        MenuGroup(
            listOf(
                MenuItem("我的收藏", Icons.Outlined.FavoriteBorder, Color(0xFFFFDCCF), "产品 2 · 文章 1"),
                MenuItem("订单与优惠券", Icons.Outlined.Description, Color(0xFFFFDCCF), ""),
                MenuItem("数据导出 PDF", Icons.Outlined.CloudDownload, Color(0xFFFFEFCB), "会员")
            )
        )
    }

    val settingsCardContent: @Composable ColumnScope.() -> Unit = {
        SettingRow("用户协议 · 隐私政策 · 关于", Icons.Outlined.Policy, Color(0xFFF2E8DE), "v1.0.0")
    }

    /**
     * The card has a 24 dp corner and a 1 dp border taken from the theme's outlineVariant, so the
     * border follows the active colour scheme while the fill stays white whatever the theme.
     */
    val settingsCardItem: @Composable LazyItemScope.() -> Unit = {
        Card(
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
            content = settingsCardContent,
        )
    }

    /**
     * The 21 sp line height spaces the long wrapped notice; the 16 dp padding applies inside the
     * card, because this lambda is passed as the card's content.
     */
    val disclaimerCardContent: @Composable ColumnScope.() -> Unit = {
        Text(
            "⚠  免责声明：AI 分析仅供参考，不能替代专业兽医诊断。如宠物出现紧急症状，请立即联系线下宠物医院。免费版健康记录保留 7 天，升级会员可永久保存。",
            modifier = Modifier.padding(16.dp),
            color = Muted,
            lineHeight = 21.sp
        )
    }

    /**
     * Unlike the settings card, this card has no border and uses a tinted fill.
     */
    val disclaimerCardItem: @Composable LazyItemScope.() -> Unit = {
        Card(
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFF5EDE3)),
            content = disclaimerCardContent,
        )
    }

    /**
     * Stacks a header line, a one-line summary and a row of chips; the summary's 6 dp and the chip
     * row's 15 dp top padding space them from the line above.
     */
    val membershipCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("♛  宠知会员", color = Color(0xFF6E4708), fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleLarge)
            Text("无限次 AI 分析 · 5 只宠物档案 · 永久健康记录 · 深度报告", color = Color(0xFF7A5210), modifier = Modifier.padding(top = 6.dp))
            Row(
                modifier = Modifier.padding(top = 15.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Builds one Surface chip per label, in list order, with 8 dp between chips; each
                // chip's fill is its base colour at 75% opacity through copy(alpha = 0.75f), so
                // the card colour partly shows through.
                listOf("5 只宠物", "无限分析", "永久记录").forEach { item ->
                    Surface(
                        shape = RoundedCornerShape(15.dp),
                        color = Color(0xFFFFE8B0).copy(alpha = 0.75f)
                    ) {
                        // The horizontal 11 dp and vertical 7 dp padding set the size of the
                        // rounded pill around each label.
                        Text(
                            item,
                            modifier = Modifier.padding(horizontal = 11.dp, vertical = 7.dp),
                            color = Color(0xFF7A5210),
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }
            }
        }
    }

    val membershipTitle: @Composable () -> Unit = {
        Text("宠知会员", fontWeight = FontWeight.ExtraBold)
    }

    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = null)
    }

    val notificationsIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.NotificationsNone, contentDescription = null)
    }

    /**
     * Follows the same pattern as profileTopBarActions, with the notifications icon in place of
     * the theme icon.
     */
    val membershipTopBarActions: @Composable RowScope.() -> Unit = {
        IconButton(onClick = {}, content = notificationsIcon)
    }

    /**
     * Stacks three texts; the 8 dp and 5 dp top paddings space each one from the text above it,
     * inside a 20 dp inset from the card edge.
     */
    val membershipHeroContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("♛", color = Color(0xFFFFEAB5), fontSize = 30.sp)
            Text(
                "解锁 土豆 的完整健康管家",
                modifier = Modifier.padding(top = 8.dp),
                color = Color(0xFFFFEAB5),
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text("无限 AI 分析 · 主动提醒 · 趋势分析 · 家庭共享，都在这里", modifier = Modifier.padding(top = 5.dp), color = Color(0xFFDDBD7F))
        }
    }

    /**
     * The card uses a 29 dp corner radius; its fill is set here, while the text colours are set in
     * membershipHeroContent.
     */
    val membershipHeroItem: @Composable LazyItemScope.() -> Unit = {
        Card(
            shape = RoundedCornerShape(29.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFF70470D)),
            content = membershipHeroContent,
        )
    }

    /**
     * Wraps BenefitsTable so it can be passed where a lazy item body is expected.
     */
    val benefitsTableItem: @Composable LazyItemScope.() -> Unit = {
        BenefitsTable()
    }

    /**
     * fillMaxWidth is needed for TextAlign.Center to centre the line across the full width;
     * without it the Text would only be as wide as its content, and the centring would have no
     * visible effect.
     */
    val paymentNoteItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            "微信支付     支付宝     开通即同意《会员服务协议》 · 自动续费可随时取消",
            modifier = Modifier.fillMaxWidth(),
            color = Muted,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
