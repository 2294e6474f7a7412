/*
 * Renders a pet's detail page: a header built from a Pet, then a weight card, a three-way tab
 * strip and a timeline of records. PetDetailScreen is the entry point. It places its header,
 * WeightCard, DetailTabs and Timeline as items of one LazyColumn inside a Scaffold. The Scaffold's
 * top bar shows the pet's name and a back button wired to the navigator. Only the header reads the
 * Pet; the other three composables take no parameters and draw fixed lists and values. The only
 * mutable state is the selected tab index inside DetailTabs.
 */
package com.calvebex.pet.feature.pets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.calvebex.pet.core.model.Pet
import com.calvebex.pet.core.ui.AppNavigator
import com.calvebex.pet.core.ui.PetAvatar
import com.calvebex.pet.core.ui.StatusPill

/**
 * Container color of the Scaffold, showing behind every item of the list.
 */
private val Warm = Color(0xFFFBF4EC)

/**
 * Entry composable. A null pet is replaced by a built-in sample Pet, so the rest of the body never
 * handles null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PetDetailScreen(navigator: AppNavigator, pet: Pet?) {
    val pet = pet ?: Pet("", "土豆", "cat", "英短蓝猫", "male", 38, 4.2, true, "2023-07-01")
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(pet.name, fontWeight = FontWeight.ExtraBold) },
            navigationIcon = {
                IconButton(onClick = navigator::back) { Text("‹") }
            },
            actions = {
                IconButton(onClick = {}) { Text("⋯") }
            },
        )
    }, containerColor = Warm) { padding ->
        LazyColumn(
            Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(start = 18.dp, top = padding.calculateTopPadding(), end = 18.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // The header is a single lazy item. The list's content padding takes its top from the
            // Scaffold padding, so the first item starts below the app bar; the sides are 18dp and
            // the bottom is a fixed 24dp.
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The avatar is chosen from species only and fixed at 155dp; the remaining
                    // width goes to the text column.
                    PetAvatar(pet.species, Modifier.size(155.dp))
                    Spacer(Modifier.width(18.dp))
                    Column {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(pet.name, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.ExtraBold)
                            Spacer(Modifier.width(8.dp))
                            // The pill text follows pet.neutered, while the color is the same
                            // either way.
                            StatusPill(if (pet.neutered) "已绝育" else "未绝育", Color(0xFF4E9D64))
                        }
                        // Age splits ageMonths by integer division and remainder: 38 months gives
                        // 38 / 12 = 3 and 38 % 12 = 2, shown as 3岁2个月. A null birthday yields an
                        // empty suffix, so the " · … 生" part appears only when a birthday exists.
                        Text("${pet.breed} · ${pet.ageMonths / 12}岁${pet.ageMonths % 12}个月${pet.birthday?.let { " · $it 生" } ?: ""}", color = Muted, modifier = Modifier.padding(top = 5.dp))
                        // Horizontal scrolling lets the pill row extend past the column width
                        // instead of being squeezed.
                        Row(Modifier.horizontalScroll(rememberScrollState()).padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            // A null weightKg falls back to 4.2 in the label. The two pills after
                            // it are fixed text and do not read the Pet.
                            StatusPill("体重  ${pet.weightKg ?: 4.2}kg", Muted)
                            StatusPill("过敏史：暂无", Muted)
                            StatusPill("慢性病：无", Muted)
                        }
                    }
                }
            }
            // These three items take no arguments, so they render the same content for every pet.
            item { WeightCard() }
            item { DetailTabs() }
            item { Timeline() }
            // This trailing 8dp spacer adds to the 24dp bottom content padding.
            item { Spacer(Modifier.height(8.dp)) }
        }
    }
}

/**
 * Card of fixed weight data: a title row, a range line, a chart of four monthly points and a
 * summary row. Nothing here comes from a Pet.
 */
@Composable
internal fun WeightCard(){
    Card(colors = CardDefaults.cardColors(containerColor = Color.White),shape = RoundedCornerShape(28.dp),border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)) {
        Column(Modifier.padding(18.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("体重趋势", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleLarge)
                // The weighted spacer takes the free width, so the chip sits at the right end of
                // the title row.
                Spacer(Modifier.weight(1f))
                TinyChip("近6个月")
            }

            Text("健康体重范围：3.5 - 5.5kg", color = Muted, modifier = Modifier.padding(top = 4.dp))
            // The four values line up with the four month labels by position.
            WeightLineChart(
                values = listOf(3.9f, 4.1f, 4.0f, 4.2f),
                labels = listOf("5月", "6月", "7月", "8月"),
                modifier = Modifier.padding(top = 18.dp),
            )

            Row {
                // weight(1f) gives the summary text the leftover width, which keeps the second
                // text at the right edge.
                Text("体重均稳定在推荐范围内", color = Color(0xFF41403C), modifier = Modifier.weight(1f))
                Text("曲3～162", color = Color(0x8920A1A5), fontWeight = FontWeight.ExtraBold)
            }
        }
    }
}

/**
 * Segmented control of three labels. selected holds the chosen index, starting at 0, and is kept
 * across recompositions by remember.
 */
@Composable
internal fun DetailTabs(){
    val selected = remember { mutableStateOf(0) }
    Row(
        Modifier
            .fillMaxWidth()
            .background(Color(0xFFF4EBE0), RoundedCornerShape(28.dp))
            .padding(5.dp),
    ) {
        // Each label gets an equal share of the row through weight(1f). Tapping sets selected to
        // that label's index. The index only changes the surface color, shadow and text color; no
        // content below is switched here.
        listOf("健康时间线", "疫苗", "驱虫").forEachIndexed { i, s ->
            Surface(
                Modifier
                    .weight(1f)
                    .clickable { selected.value = i },
                shape = RoundedCornerShape(24.dp),
                color = if (selected.value == i) Color.White else Color.Transparent,
                shadowElevation = if (selected.value == i) 2.dp else 0.dp,
            ) {
                Box(Modifier.padding(vertical = 13.dp), contentAlignment = Alignment.Center) {
                    Text(s, color = if (selected.value == i) Color(0xFF2A1B12) else Muted, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Draws a fixed list of four title-to-subtitle pairs, each as a round marker beside a bordered
 * card.
 */
@Composable
internal fun Timeline(){
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        listOf(
            "呕吐 ×3 · 分析报告" to "昨天 20:14 · 已保存完整报告",
            "眼睛分泌物 · 分析报告" to "8/28 21:05",
            "猫三联疫苗 · 年度加强" to "7/30 · 下次 2027/7/30",
            "体重记录 4.1kg" to "8/6 手动录入",
        ).forEachIndexed { i, item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Index 0 gets its own outer and inner colors, so the first entry stands out. Each
                // radius is half its box size (14 of 28, 5 of 10), which makes both boxes circles.
                Box(Modifier.size(28.dp).background(if (i==0) Color(0xFFFFEFCB) else Color(0xFFF0E7DC), RoundedCornerShape(14.dp)), contentAlignment = Alignment.Center) {
                    Box(Modifier.size(10.dp).background(if (i==0) Color(0xFFE3A029) else Color(0xFF86A9CC), RoundedCornerShape(5.dp)))
                }
                Spacer(Modifier.width(10.dp))
                // weight(1f) lets the card fill the width left after the 28dp marker and the 10dp
                // spacer.
                Card(
                    Modifier
                        .weight(1f),
                    colors = CardDefaults.cardColors(containerColor = Color.White),shape = RoundedCornerShape(22.dp),border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)) {
                    Column(Modifier.padding(15.dp)) {
                        // first is the bold title; second is the muted line beneath it.
                        Text(item.first, fontWeight = FontWeight.ExtraBold)
                        Text(item.second, color = Muted, modifier = Modifier.padding(top = 4.dp))
                    }
                }
            }
        }
    }
}
