/*
 * Compose screens for a pet-photo analysis flow, all drawn on the shared Warm background.
 * AnalyzingScreen shows the pet's header row and a progress layout, then after a delay asks the
 * AppNavigator to go to ResultRoute. ResultScreen and DangerResultScreen receive only the
 * navigator and lay out hard-coded findings in a LazyColumn, each opening with PetHeader. They
 * navigate through back, goTo and selectTab. CausesCard and ActionCard are internal so other
 * screens in the module can reuse them. ActionCard's set of checked indices is the only remembered
 * state in the file.
 */
package com.calvebex.pet.feature.analysis

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Chat
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Pets
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.LaunchedEffect
import com.calvebex.pet.core.model.Pet
import com.calvebex.pet.core.ui.AppNavigator
import com.calvebex.pet.core.ui.PetAvatar
import com.calvebex.pet.core.ui.StatusPill
import com.calvebex.pet.feature.chat.ChatRoute
import kotlinx.coroutines.delay

/**
 * Warm and Ink are private to this file, while Muted and Warn below are internal, so other files
 * in the same module can use them.
 */
private val Warm = Color(0xFFFBF4EC)
private val Ink = Color(0xFF2A1B12)
internal val Muted = Color(0xFF8B7663)
internal val Warn = Color(0xFFE3A029)

/**
 * The pet is nullable, so every field read falls back. With no pet, the avatar gets the species
 * "cat", the name shows as empty, and the age reads 0.
 */
@Composable
fun AnalyzingScreen(navigator: AppNavigator, route: AnalyzingRoute, pet: Pet?) {
    // Shows the progress screen for a fixed time, then moves on to the result
    LaunchedEffect(Unit) { delay(2200); navigator.goTo(ResultRoute) }
    Column(Modifier.fillMaxSize().background(Warm).padding(horizontal = 24.dp, vertical = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Age is whole years by integer division of ageMonths by 12, so 30 months shows 2 and 11
        // months shows 0. The photo count comes from the route, not from the pet.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) { PetAvatar(pet?.species ?: "cat", Modifier.size(58.dp)); Spacer(Modifier.width(12.dp)); Column { Text(pet?.name.orEmpty(), color = Ink, fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleLarge); Text("${pet?.breed.orEmpty()} · ${(pet?.ageMonths ?: 0) / 12}岁 · 已上传 ${route.photoCount} 张照片", color = Muted) } }
        // This spacer and the one further down both take weight(1f), so they split the leftover
        // height equally and keep the middle block centred vertically.
        Spacer(Modifier.weight(1f))
        Box(Modifier.size(250.dp).background(Color(0xFFFFE8DB), RoundedCornerShape(72.dp)), contentAlignment = Alignment.Center) { Icon(Icons.Outlined.Pets, null, Modifier.size(92.dp), tint = MaterialTheme.colorScheme.primary) }
        Text("正在查询宠物健康知识库…", Modifier.padding(top = 28.dp), color = Ink, fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.headlineSmall)
        // The progress lambda always returns 0.62, and the step states below are fixed arguments.
        // Neither follows the delay timer, so the bar and steps stay the same for the whole wait.
        LinearProgressIndicator(progress = { .62f }, Modifier.fillMaxWidth().padding(top = 20.dp).height(9.dp), color = MaterialTheme.colorScheme.primary, trackColor = Color(0xFFEDE4D8))
        Column(Modifier.fillMaxWidth().padding(top = 26.dp), verticalArrangement = Arrangement.spacedBy(13.dp)) {
            ProgressStep("正在识别照片…", done = true)
            ProgressStep("正在查询宠物健康知识库…", active = true)
            ProgressStep("正在生成建议…")
        }
        Spacer(Modifier.weight(1f))
        Card(shape = RoundedCornerShape(26.dp), colors = CardDefaults.cardColors(containerColor = Color(0xFFFFEFCB)), border = BorderStroke(1.dp, Color(0xFFF1D596))) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Icon(Icons.Filled.AutoAwesome, null, tint = MaterialTheme.colorScheme.primary)
                Column { Text("AI 有时会犯错", fontWeight = FontWeight.Bold); Text("结果仅供参考，请勿用 AI 结果自行诊断或用药。遇到异常营养建议，可先联系原提供方或品牌客服核实。", color = Muted, style = MaterialTheme.typography.bodySmall) }
            }
        }
        // Going back removes this screen from composition, which cancels the LaunchedEffect
        // coroutine. goTo(ResultRoute) is then never reached if the user cancels before the delay
        // ends.
        OutlinedButton(onClick = navigator::back, shape = RoundedCornerShape(28.dp), border = BorderStroke(2.dp, Color(0xFFE6D9C8)), modifier = Modifier.padding(top = 18.dp)) { Text("取消分析") }
    }
}
/**
 * done wins over active when both are true. The circle's digit is not taken from position: an
 * active step shows 2 and any other unfinished step shows 3. It only lines up with the three calls
 * in AnalyzingScreen, so adding or reordering steps means changing this text too.
 */
@Composable private fun ProgressStep(label: String, done: Boolean = false, active: Boolean = false) { Row(verticalAlignment = Alignment.CenterVertically) { Box(Modifier.size(40.dp).background(when { done -> Color(0xFFD9F1E3); active -> MaterialTheme.colorScheme.primary; else -> Color(0xFFEDE5D9) }, RoundedCornerShape(20.dp)), contentAlignment = Alignment.Center) { if (done) Icon(Icons.Outlined.Check, null, tint = Color(0xFF32754B)) else Text(if (active) "2" else "3", color = if (active) Color.White else Muted, fontWeight = FontWeight.Bold) }; Spacer(Modifier.width(14.dp)); Text(label, color = if (active) Color(0xFF9B3F25) else Muted, fontSize = 16.sp, fontWeight = if (active) FontWeight.Bold else FontWeight.Medium) } }

/**
 * The Scaffold's content padding p is used only for its top value, 4dp is added so the list clears
 * the app bar, and the bottom padding is a fixed 24dp. Back pops the navigator, and every row
 * below is static content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResultScreen(navigator: AppNavigator) {
    Scaffold(containerColor = Warm, topBar = { TopAppBar(title = { Text("分析结果", fontWeight = FontWeight.ExtraBold) }, navigationIcon = { IconButton(onClick = navigator::back) { Icon(Icons.Outlined.ArrowBack, "返回") } }, actions = { TextButton(onClick = {}, enabled = false) { Text("重新分析") } }) }) { p ->
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(start = 18.dp, top = p.calculateTopPadding() + 4.dp, end = 18.dp, bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            // PetHeader is given true here and false in DangerResultScreen; both times the clip
            // shape rounds its corners to 22dp.
            item { PetHeader(true, Modifier.clip(RoundedCornerShape(22.dp))) }; item { Text("AI 图像识别", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium) }
            // A horizontal LazyRow can sit inside a LazyColumn item because the two scroll on
            // different axes. Each pair is split into an emoji shown at 25sp and a bold label.
            item { LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) { items(listOf("🍽️" to "疑似食物残留", "🤢" to "呕吐物", "🥣" to "空食盆")) { (e, l) -> Card(shape = RoundedCornerShape(18.dp), colors = CardDefaults.cardColors(Color(0xFFFFF0D3))) { Row(Modifier.padding(horizontal = 16.dp, vertical = 18.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) { Text(e, fontSize = 25.sp); Text(l, fontWeight = FontWeight.Bold) } } } } }
            // The heading and its "for reference" pill share one Row, with the pill drawn in Warn.
            // The causes card follows as its own item.
            item { Row(verticalAlignment = Alignment.CenterVertically) { Text("可能原因", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium); Spacer(Modifier.width(8.dp)); StatusPill("仅供参考", Warn) } }; item { CausesCard() }
            item { Text("建议措施", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium) }; item { ActionCard() }
            // The chat button uses selectTab with ChatRoute rather than the goTo call that
            // AnalyzingScreen uses to reach ResultRoute.
            item { Button(onClick = { navigator.selectTab(ChatRoute) }, modifier = Modifier.fillMaxWidth().height(54.dp), shape = RoundedCornerShape(28.dp), colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.primary)) { Icon(Icons.AutoMirrored.Outlined.Chat, null); Spacer(Modifier.width(8.dp)); Text("进入 AI 聊天") } }
            item { Text("仅供参考：AI 分析结果不构成诊断或用药建议。", Modifier.fillMaxWidth(), textAlign = TextAlign.Center, color = Muted, style = MaterialTheme.typography.bodySmall) }
        }
    }
}
/**
 * The top bar repeats ResultScreen's. The Scaffold padding arrives as the implicit it, and only
 * its top value is applied, plus 4dp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable fun DangerResultScreen(navigator: AppNavigator) {
    Scaffold(containerColor = Warm, topBar = { TopAppBar(title = { Text("分析结果", fontWeight = FontWeight.ExtraBold) }, navigationIcon = { IconButton(onClick = navigator::back) { Icon(Icons.Outlined.ArrowBack, "返回") } }, actions = { TextButton(onClick = {}, enabled = false) { Text("重新分析") } }) }) { LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(start = 18.dp, top = it.calculateTopPadding() + 4.dp, end = 18.dp, bottom = 26.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        item { PetHeader(false, Modifier.clip(RoundedCornerShape(22.dp))) }
        // BadgedBox draws the error-coloured "!" badge over the corner of the risk pill. The
        // warning text beside it sits in a Column aligned to the top of the Row.
        item { Card(shape = RoundedCornerShape(26.dp), colors = CardDefaults.cardColors(Color(0xFFFFF4E6)), border = BorderStroke(1.dp, Color(0xFFFFD5BB))) { Row(Modifier.padding(18.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(14.dp)) { BadgedBox(badge = { Badge(containerColor = MaterialTheme.colorScheme.error, contentColor = Color.White) { Text("!", fontWeight = FontWeight.Bold) } }) { StatusPill("高风险", MaterialTheme.colorScheme.error, Modifier.background(Color(0xFFFFEEDA))) }; Column { Text("已接近窒息", color = MaterialTheme.colorScheme.error, fontSize = 30.sp, fontWeight = FontWeight.Black); Text("请立即暂停操作，排查周围环境并采取紧急措施。", color = Muted, fontSize = 20.sp) } } } }
        item { Text("AI 分析事件", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium) }
        item { Card(shape = RoundedCornerShape(28.dp), colors = CardDefaults.cardColors(Color.White), border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)) { Row(Modifier.padding(18.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) { Box(Modifier.size(54.dp).background(Color(0xFFFFE4C9), CircleShape), contentAlignment = Alignment.Center) { Icon(Icons.Outlined.Pets, null, Modifier.size(34.dp), tint = MaterialTheme.colorScheme.primary) }; Column { Text("小雪尝试孤儿猫头鹰", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium); Text("猫咪将毛线整体吞入。食道已有异物堵塞，需要立即处理。", color = Muted); Spacer(Modifier.height(4.dp)); Text("分析时间 刚刚", color = Muted, style = MaterialTheme.typography.bodySmall); Spacer(Modifier.height(8.dp)); StatusPill("无需采取问题", MaterialTheme.colorScheme.primary) } } } }
        item { Text("基于猫咪症状的紧急严重程度", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium) }
        // The large severity figure and its pill are fixed values, shown above the per-symptom
        // rows.
        item { Card(shape = RoundedCornerShape(30.dp), colors = CardDefaults.cardColors(Color.White), border = BorderStroke(1.dp, Color(0xFFFFD3B7))) { Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(18.dp)) { Row(verticalAlignment = Alignment.CenterVertically) { Text("4", color = MaterialTheme.colorScheme.error, fontSize = 40.sp, fontWeight = FontWeight.Black); Spacer(Modifier.width(10.dp)); StatusPill("非常严重", MaterialTheme.colorScheme.error) }
            // Each Triple holds a title, a description and the colour of its dot. The Row aligns
            // to Top, and the 7dp top padding on the 9dp dot lowers it to sit beside the bold
            // title line rather than the row's top edge.
            listOf(Triple("呼吸频率", "严重窘迫，伴有肋骨胸腔明显起伏，发绀", MaterialTheme.colorScheme.error), Triple("进食/饮食", "停止进食进水，伴间歇性呕吐", Warn), Triple("精神状态", "即意识减弱，可能对紧急唤醒有反应迟钝", MaterialTheme.colorScheme.error)).forEach { (t,s,c) -> Row(verticalAlignment = Alignment.Top) { Box(Modifier.padding(top = 7.dp).size(9.dp).background(c, CircleShape)); Spacer(Modifier.width(12.dp)); Column { Text(t, fontWeight = FontWeight.Bold); Text(s, color = Muted, style = MaterialTheme.typography.bodySmall) } } }
            Text("如症状加重或持续不缓解，请尽快联系宠物医生或24小时动物急诊进行线下检查。", color = MaterialTheme.colorScheme.error, modifier = Modifier.background(MaterialTheme.colorScheme.error.copy(alpha = .06f)).padding(14.dp), fontSize = 13.sp) } } }
        item { Text("今日紧急处置建议", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium) }
        // The items are keyed by their first field, so "1", "2" and "3" must stay unique, because
        // LazyColumn rejects duplicate keys. The same number appears in the square badge and as
        // the "n. " prefix of the title.
        items(listOf(Triple("1", "保持冷静，暂不移动猫咪", "先观察平躺热，避免强制移动或灌水，以免加重问题。"), Triple("2", "不要拉扯露出的线", "线状异物可能缠住肠道，强行拉出会造成撕裂，也不要自行催吐。"), Triple("3", "立即联系宠物医生", "尽快送往宠物医院或24小时动物急诊，途中保持猫咪呼吸通畅。")), key = { it.first }) { (n, t, s) -> Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(14.dp)) { Box(Modifier.size(42.dp).background(Color(0xFFFFB18E), RoundedCornerShape(14.dp)), contentAlignment = Alignment.Center) { Text(n, color = Color.White, fontWeight = FontWeight.Black) }; Column(Modifier.weight(1f)) { Text("$n. $t", fontWeight = FontWeight.Bold); Text(s, color = Muted, style = MaterialTheme.typography.bodySmall) } } }
        item { Card(shape = RoundedCornerShape(26.dp), colors = CardDefaults.cardColors(Color(0xFFFFF7E7))) { Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) { Text("你遇到了以下哪些症状", fontWeight = FontWeight.Bold); listOf("意识丧失/反应极度迟钝","发绀（舌头/牙龈发紫）","严重高热或低体温","血压骤降或心跳骤停").forEach { Row(verticalAlignment = Alignment.CenterVertically) { Checkbox(false, {}); Text(it) } }; Button({}, Modifier.fillMaxWidth(), enabled = false) { Text("保存症状记录") } } } }
    } }
}

/**
 * padding(22.dp, 18.dp) gives 22dp horizontal and 18dp vertical padding. Each CauseRow also adds
 * its own 14dp top and bottom, on top of the 12dp spacing around each divider.
 */
@Composable internal fun CausesCard() { Card(shape = RoundedCornerShape(28.dp), colors = CardDefaults.cardColors(Color.White), border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)) { Column(Modifier.padding(22.dp, 18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) { CauseRow("1", "急性灾难疾病", "猫咪吸入了有害气体或毒物引起的急性严重窒息综合征", "高度怀疑", MaterialTheme.colorScheme.error); HorizontalDivider(); CauseRow("2", "气道窒息", "气管或鼻腔异物、咽部及呼吸道阻塞，导致急性毛细支气管炎", "不排除", Color(0xFF1D8FB2)); HorizontalDivider(); CauseRow("3", "线问题或异物吞噬", "吞入线状物、牙线或短线/细绳引起的食道阻塞，包含首次排便的吞噬/非吞噬", "不排除", MaterialTheme.colorScheme.primary) } } }
/**
 * The tint colours only the number's square background. The number text and the probability pill
 * use fixed colours whatever tint is passed. The detail's 52dp start padding is the 40dp square
 * plus the 12dp spacer, so the detail lines up under the title.
 */
@Composable private fun CauseRow(number: String, title: String, detail: String, probability: String, tint: Color) { Column(Modifier.fillMaxWidth().padding(vertical = 14.dp)) { Row(verticalAlignment = Alignment.CenterVertically) { Box(Modifier.size(40.dp).background(tint, RoundedCornerShape(14.dp)), contentAlignment = Alignment.Center) { Text(number, color = Color(0xFF7D3C22), fontWeight = FontWeight.Bold) }; Spacer(Modifier.width(12.dp)); Text(title, fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium); Spacer(Modifier.width(8.dp)); StatusPill(probability, Color(0xFFB5502E)) }; Text(detail, Modifier.padding(start = 52.dp, top = 7.dp), color = Muted, lineHeight = 21.sp) } }
/**
 * done holds the indices of checked rows and starts as {0}, so the first step begins ticked. Each
 * toggle replaces the set, which is what triggers recomposition: ticking row 2 gives {0, 2}, then
 * unticking row 0 gives {2}. Because it is a Set, ticking twice cannot duplicate an index.
 * remember keeps it only while the card stays in composition, so leaving the screen resets it to
 * {0}.
 */
@Composable internal fun ActionCard() { var done by remember { mutableStateOf(setOf(0)) }; Card(shape = RoundedCornerShape(28.dp), colors = CardDefaults.cardColors(Color.White), border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)) { Column(Modifier.padding(horizontal = 16.dp)) { listOf("禁食 4 小时，仅提供清水" to "缓解胃部负担，之后少量多餐", "喂食化毛膏约 3cm" to "帮助排出毛球，每日 1–2 次", "观察 24 小时内是否再次呕吐" to "记录次数与呕吐物状态，可拍照留档").forEachIndexed { i,(a,b) -> Row(Modifier.fillMaxWidth().padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) { Checkbox(checked = i in done, onCheckedChange = { done = if (it) done + i else done - i }); Column(Modifier.padding(start = 4.dp)) { Text(a, fontWeight = FontWeight.Bold); Text(b, color = Muted, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(top = 3.dp)) } } } } } }
