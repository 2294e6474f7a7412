/*
 * Builds two account screens in Jetpack Compose: a profile page and a membership purchase page,
 * both on the same warm background with rounded white cards. The profile page shows a user header
 * whose text and tap action depend on whether an AuthSession is present, followed by groups of
 * setting rows. Its membership card sends the navigator to VipRoute. The membership page keeps one
 * remembered flag for the chosen billing period, and that flag drives both plan cards and the
 * purchase button label. MenuGroup, SettingRow and BenefitsTable are internal, so other files in
 * the same module can reuse these layouts.
 */
package com.calvebex.pet.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Article
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.CloudDownload
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.NotificationsNone
import androidx.compose.material.icons.outlined.Pets
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.Summarize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvebex.pet.core.model.AuthSession
import com.calvebex.pet.core.ui.AppNavigator

/**
 * Background colour passed to both screens' Scaffold as containerColor.
 */
private val Warm = Color(0xFFFBF4EC)

/**
 * Colour for secondary text and chevrons throughout this file; being internal, other files in the
 * module can share it.
 */
internal val Muted = Color(0xFF8B7563)

/**
 * Used only for the "开通" (open) label on the membership entry card.
 */
private val Gold = Color(0xFFD9AA54)

/**
 * With the default arguments there is no session and onLogin does nothing, so the header reads as
 * logged out and tapping it has no effect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    navigator: AppNavigator,
    session: AuthSession? = null,
    onLogin: () -> Unit = {},
) {
    // The switch state lives only in this composition through remember, and nothing in this file
    // reads or saves it. It starts as true each time the screen enters composition.
    var notifications by remember { mutableStateOf(true) }
    // The list applies only the Scaffold's top inset (plus 6 dp). The bottom padding is a fixed 24
    // dp rather than the Scaffold's bottom inset.
    Scaffold(
        topBar = { TopAppBar(title = { Text("我的", fontWeight = FontWeight.ExtraBold) }) },
        containerColor = Warm,
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = 18.dp,
                end = 18.dp,
                top = padding.calculateTopPadding() + 6.dp,
                bottom = 24.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Header and membership entry card; session and onLogin are passed straight through.
            item {
                UserCard(navigator = navigator, session = session, onLogin = onLogin)
            }
            item {
                // The counts "3" and "12" are fixed strings in the item list, not read from any
                // data.
                MenuGroup(
                    listOf(
                        MenuItem("我的宠物", Icons.Outlined.Pets, Color(0xFFFFE9E0), "3"),
                        MenuItem("我的报告", Icons.Outlined.Article, Color(0xFFFFE9E0)),
                        MenuItem("历史咨询", Icons.Outlined.History, Color(0xFFFFE9E0), "12"),
                        MenuItem("兑换码", Icons.Outlined.CardGiftcard, Color(0xFFFFE9E0)),
                    ),
                )
            }
            item {
                // Built inline rather than through MenuGroup because the first row needs a Switch
                // as trailingContent, which MenuGroup has no way to pass. As a result, these rows
                // are stacked without a DividerLine between them.
                Card(
                    shape = RoundedCornerShape(27.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                ) {
                    Column {
                        // The Switch writes straight back to notifications, so a toggle recomposes
                        // this row with the new checked value.
                        SettingRow(
                            title = "通知提醒",
                            icon = Icons.Outlined.NotificationsNone,
                            tint = Color(0xFFDDEED8),
                            trailingContent = {
                                Switch(
                                    checked = notifications,
                                    onCheckedChange = { notifications = it },
                                )
                            },
                        )
                        SettingRow(
                            title = "隐私设置",
                            icon = Icons.Outlined.Shield,
                            tint = Color(0xFFDDEED8),
                        )
                        // The cache size is a literal string, shown as trailing text before the
                        // chevron.
                        SettingRow(
                            title = "清除缓存",
                            icon = Icons.Outlined.CloudDownload,
                            tint = Color(0xFFF2E8DE),
                            trailing = "23.5 MB",
                        )
                        SettingRow(
                            title = "意见反馈",
                            icon = Icons.Outlined.Feedback,
                            tint = Color(0xFFF2E8DE),
                        )
                    }
                }
            }
            item {
                MenuGroup(
                    listOf(
                        MenuItem("数据来源与说明", Icons.Outlined.Summarize, Color(0xFFEAF7F5)),
                        MenuItem("AI", Icons.Outlined.AutoAwesome, Color(0xFFEAF7F5)),
                        MenuItem("关于毛球小站", Icons.Outlined.Pets, Color(0xFFEAF7F5)),
                    ),
                )
            }
            item {
                // fillMaxWidth gives the Text the whole row width, which lets TextAlign.Center
                // centre it. Without it, the text would only be as wide as its content and would
                // sit at the start.
                Text(
                    "© 2024 毛球小站 小V 宠物数据  智能 · 安心 · 省钱",
                    color = Muted,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Two stacked cards, 8 dp apart: a tappable identity card and the membership entry card.
 */
@Composable
private fun UserCard(navigator: AppNavigator, session: AuthSession?, onLogin: () -> Unit) {
    Column {
        // When session is null, a tap calls onLogin. Otherwise the else branch yields an empty
        // lambda (the outer braces are the branch, the inner braces the lambda), so a tap from a
        // logged-in user does nothing.
        Card(
            onClick = if (session == null) onLogin else {{}},
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(105.dp)
                        .background(Color(0xFFE99549), RoundedCornerShape(28.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("K", color = Color.White, fontSize = 39.sp, fontWeight = FontWeight.Medium)
                }
                Spacer(Modifier.width(16.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The headline depends on the phone, not only on the session. A session
                        // with a null phone still shows "立即登录" (log in now), while the badge
                        // beside it already shows "免费版" (free tier), because that check only tests
                        // whether a session exists.
                        Text(
                            if (session?.phone != null) "已登录" else "立即登录",
                            style = MaterialTheme.typography.headlineSmall,
                            fontWeight = FontWeight.ExtraBold,
                        )
                        Surface(
                            shape = RoundedCornerShape(14.dp),
                            color = Color(0xFFF2E8DE),
                            modifier = Modifier.padding(start = 9.dp),
                        ) {
                            Text(
                                if (session == null) "未登录" else "免费版",
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                                color = Muted,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                    // With a phone, the masked number is shown. With no session or a null phone,
                    // the sign-in hint is shown instead.
                    Text(
                        session?.phone?.maskPhone() ?: "登录后同步宠物档案和健康记录",
                        color = Muted,
                        modifier = Modifier.padding(top = 6.dp),
                    )
                }
                Icon(Icons.Outlined.ChevronRight, contentDescription = null, tint = Muted)
            }
        }
        Spacer(Modifier.height(8.dp))
        // 会员升级入口
        Card(
            onClick = { navigator.goTo(VipRoute) },
            shape = RoundedCornerShape(28.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFEBC77D)),
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("毛球小站「百草堂」会员", fontWeight = FontWeight.ExtraBold)
                    // The weighted spacer takes all free width, pushing the "开通" label to the
                    // right edge.
                    Spacer(Modifier.weight(1f))
                    Text("开通", color = Gold, fontWeight = FontWeight.ExtraBold)
                }
                Text(
                    "查看权益、开通与恢复购买",
                    color = Muted,
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
        }
    }
}

// 11 位手机号隐去中间四位，其他长度原样展示
private fun String.maskPhone(): String {
    // Only strings of exactly 11 characters are masked: "12345678901" becomes "123****8901"
    // followed by three spaces and "已授权登录". A 10-character string is returned whole with the same
    // suffix.
    if (length != 11) return "$this   已授权登录"
    return "${take(3)}****${takeLast(4)}   已授权登录"
}

/**
 * Wraps a list of MenuItem in one bordered white card and turns each item into a SettingRow. Only
 * the item's trailing text is passed on, so these rows cannot carry custom trailing content.
 */
@Composable
internal fun MenuGroup(items: List<MenuItem>) {
    Card(
        shape = RoundedCornerShape(27.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column {
            items.forEachIndexed { index, item ->
                SettingRow(item.title, item.icon, item.tint, item.trailing)
                // Dividers go only between rows. With three items, lastIndex is 2, so indexes 0
                // and 1 each get one, giving two lines in all. An empty list gives lastIndex -1
                // and an empty card.
                if (index < items.lastIndex) DividerLine()
            }
        }
    }
}

/**
 * Lays out a tinted icon tile, a title that takes the free width, then optional custom content,
 * optional trailing text and always a chevron. If both trailing and trailingContent are given,
 * both are shown side by side, custom content first.
 */
@Composable
internal fun SettingRow(
    title: String,
    icon: ImageVector,
    tint: Color,
    trailing: String? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(46.dp).background(tint, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // The icon colour is chosen by exact equality with one background tint. Every tint
            // passed within this file differs from that value, so all of these icons take the
            // second colour.
            Icon(
                icon,
                contentDescription = null,
                tint = if (tint == Color(0xFFFFEFCB)) Color(0xFF7A5210) else Color(0xFFCF5A37),
            )
        }
        Spacer(Modifier.width(14.dp))
        // weight(1f) makes the title absorb spare width, which keeps the trailing pieces at the
        // right edge.
        Text(title, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        trailingContent?.invoke()
        // Only the exact text "会员" gets the darker colour. Other trailing text, such as the counts
        // or the cache size, uses Muted.
        if (trailing != null) Text(trailing, color = if (trailing == "会员") Color(0xFF7A5210) else Muted, fontWeight = FontWeight.Medium)
        Icon(Icons.Outlined.ChevronRight, contentDescription = null, tint = Muted, modifier = Modifier.padding(start = 8.dp))
    }
}

/**
 * A 1 dp line inset by 15 dp on each side, the same horizontal padding SettingRow uses, so it
 * lines up with the row content.
 */
@Composable
private fun DividerLine() {
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp).height(1.dp).background(Color(0xFFF0E4D8)))
}

/**
 * Shows a hero card, two plan cards, BenefitsTable, a purchase button and a note; the back icon
 * calls navigator.back().
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VipScreen(navigator: AppNavigator) {
    // true selects the yearly plan on entry. Both PlanCards and the button label read this one
    // flag, so exactly one card is highlighted at a time.
    var yearly by remember { mutableStateOf(true) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("会员", fontWeight = FontWeight.ExtraBold) },
                navigationIcon = { IconButton(onClick = { navigator.back() }) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null) } },
                actions = { Text("恢复购买", color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(end = 18.dp)) },
            )
        },
        containerColor = Warm,
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = 18.dp,
                end = 18.dp,
                top = padding.calculateTopPadding() + 4.dp,
                bottom = 24.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            item {
                Card(
                    shape = RoundedCornerShape(36.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFFFEEDF)),
                ) {
                    Column(modifier = Modifier.padding(24.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("毛球小站", fontWeight = FontWeight.ExtraBold)
                            Surface(shape = RoundedCornerShape(12.dp), color = Color(0xFFB97F00), modifier = Modifier.padding(start = 10.dp)) {
                                Text("百草堂", color = Color.White, modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp), fontWeight = FontWeight.Bold)
                            }
                        }
                        Text("解锁完整健康管家", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.ExtraBold, modifier = Modifier.padding(top = 18.dp))
                        Text("无限次 AI 分析 · 深度报告 · 趋势对比 · 家庭共享", color = Color(0xFF4A463D), modifier = Modifier.padding(top = 10.dp))
                    }
                }
            }
            item {
                // Top alignment keeps both cards level at the top, even though only the yearly
                // card has a badge line and is taller.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                    PlanCard(
                        modifier = Modifier.weight(1f),
                        title = "月付",
                        price = "¥9.9",
                        unit = "/月",
                        detail = "适合短期观察",
                        selected = !yearly,
                        badge = null,
                    ) { yearly = false }
                    // These figures are fixed strings. ¥68 / 12 ≈ ¥5.67, shown as ¥5.7 per month.
                    // Twelve months at ¥9.9 cost ¥118.8, so ¥68 saves about 42.8%, shown as 43%.
                    PlanCard(
                        modifier = Modifier.weight(1f),
                        title = "年付 · 推荐",
                        price = "¥68",
                        unit = "/年",
                        detail = "折合 ¥5.7/月",
                        selected = yearly,
                        badge = "立省 43%",
                    ) { yearly = true }
                }
            }
            item {
                BenefitsTable()
            }
            item {
                // The label repeats the plan prices as literals, so a price change must be made
                // here as well as in the PlanCard arguments.
                Button(
                    onClick = {},
                    modifier = Modifier.fillMaxWidth().height(62.dp),
                    shape = RoundedCornerShape(31.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD5A64B)),
                ) {
                    Text(
                        "♛  立即开通 · ${if (yearly) "¥68/年" else "¥9.9/月"}",
                        color = Color.White,
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.ExtraBold,
                    )
                }
            }
            item {
                Card(
                    shape = RoundedCornerShape(27.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFF4F1E8)),
                ) {
                    Text(
                        "会员通过手机号绑定，Web 与 Android 共用同一会员身份\n会员到期不影响既有档案，仅限制新建与高级分析功能",
                        modifier = Modifier.padding(16.dp),
                        color = Muted,
                    )
                }
            }
        }
    }
}

/**
 * The caller owns the selection and passes it in as selected; the card only reports taps through
 * onClick.
 */
@Composable
private fun PlanCard(
    modifier: Modifier,
    title: String,
    price: String,
    unit: String,
    detail: String,
    selected: Boolean,
    badge: String? = null,
    onClick: () -> Unit,
) {
    // Selection changes the fill, the border (2 dp in the primary colour versus 1 dp in the
    // outline colour) and the colours of the title and price.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(27.dp),
        colors = CardDefaults.cardColors(containerColor = if (selected) Color(0xFFFFDDD0) else Color.White),
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 13.dp, vertical = 19.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The optional badge sits above the title; when it is null, the card is one line
            // shorter.
            if (badge != null) Text(badge, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
            Text(title, color = if (selected) Color(0xFF963C20) else Muted, fontWeight = FontWeight.ExtraBold)
            // Bottom alignment plus the unit's 5 dp bottom padding sets the small unit text near
            // the lower edge of the 36 sp price.
            Row(modifier = Modifier.padding(top = 14.dp), verticalAlignment = Alignment.Bottom) {
                Text(price, color = if (selected) MaterialTheme.colorScheme.primary else Color(0xFF2A1B12), fontSize = 36.sp, fontWeight = FontWeight.ExtraBold)
                Text(unit, modifier = Modifier.padding(bottom = 5.dp), color = Muted)
            }
            Text(detail, color = Muted, modifier = Modifier.padding(top = 5.dp))
        }
    }
}

/**
 * Three-column comparison of free and member limits; each row is a (label, free, member) Triple.
 */
@Composable
internal fun BenefitsTable() {
    // Rows appear in list order. The second value fills the free column and the third fills the
    // member column.
    val rows = listOf(
        Triple("AI 分析次数", "每天 1 次", "无限次"),
        Triple("宠物档案数量", "1 只", "最多 5 只"),
        Triple("健康记录保留", "7 天", "永久"),
        Triple("深度分析报告 PDF", "—", "✓ 支持"),
        Triple("驱虫 / 疫苗主动提醒", "—", "✓ 支持"),
        Triple("趋势分析（体重/症状）", "—", "✓ 支持"),
        Triple("家庭成员共享", "—", "✓ 支持"),
        Triple("产品比价", "基础版", "完整版·含历史价"),
        Triple("AI 对话", "每天 10 条", "无限条"),
    )
    Card(
        shape = RoundedCornerShape(28.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 11.dp)) {
            // The header uses the same 1.5 : 1 : 1 weights as the data rows so the columns line
            // up. The label column gets 1.5 / 3.5 ≈ 43% of the width and each other column about
            // 28.6%.
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 7.dp), verticalAlignment = Alignment.Top) {
                Text("权益对比", modifier = Modifier.weight(1.5f), fontWeight = FontWeight.ExtraBold)
                Text("免费版", modifier = Modifier.weight(1f), color = Muted)
                Text("♛ 会员版", modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
            }
            // Each Triple is destructured into label, free and vip. Rows are centred vertically,
            // so a wrapped label stays level with its single-line values.
            rows.forEach { (label, free, vip) ->
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(label, modifier = Modifier.weight(1.5f), fontWeight = FontWeight.SemiBold)
                    Text(free, modifier = Modifier.weight(1f), color = Muted)
                    Text(vip, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
