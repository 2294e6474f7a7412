/*
 * Renders the pet list screen: a Scaffold whose content is one LazyColumn holding a hint line, one
 * PetCard per supplied pet, an add button, a heading and two reminder cards. The screen keeps no
 * state of its own, and the pets list is only read. Navigation goes through the passed
 * AppNavigator: the top-bar add icon and the add button both go to AddPetRoute, and a tapped card
 * goes to PetDetailRoute with that pet's id. ReminderCard and Muted are internal so other code in
 * the module can reuse them.
 */
package com.calvebex.pet.feature.pets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.outlined.ArrowForwardIos
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.calvebex.pet.core.model.Pet
import com.calvebex.pet.core.ui.AppNavigator
import com.calvebex.pet.core.ui.PetAvatar
import com.calvebex.pet.core.ui.StatusPill

private val Warm = Color(0xFFFBF4EC)
/**
 * Shared grey-brown used for secondary text, pills and the card arrow.
 */
internal val Muted = Color(0xFF8B7663)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PetsScreen(navigator: AppNavigator, pets: List<Pet>) {
    // Only the top of the Scaffold's inner padding is used, plus 4dp, so the first row starts just
    // below the app bar; the bottom padding is a fixed 24dp.
    Scaffold(
        containerColor = Warm,
        topBar = {
            TopAppBar(
                title = { Text("我的爱宠", fontWeight = FontWeight.Black, style = MaterialTheme.typography.headlineMedium) },
                actions = { IconButton(onClick = {}) { Icon(Icons.Default.Tune, null) }; IconButton(onClick = { navigator.goTo(AddPetRoute) }) { Icon(Icons.Default.Add, null) } },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 18.dp, end = 18.dp, top = padding.calculateTopPadding() + 4.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            item { Text("点击卡片查看健康档案", color = Muted) }
            // Each card's click lambda captures its own pet, so the id passed to PetDetailRoute
            // always matches the card tapped; with an empty list only the hint, add button and
            // reminders appear.
            items(pets) { pet -> PetCard(pet) { navigator.goTo(PetDetailRoute(pet.id)) } }
            // Gives a second way to reach AddPetRoute besides the top-bar icon, placed after the
            // last pet card.
            item { OutlinedButton(onClick = { navigator.goTo(AddPetRoute) }, modifier = Modifier.fillMaxWidth().height(58.dp), shape = RoundedCornerShape(28.dp), border = BorderStroke(2.dp, MaterialTheme.colorScheme.outline)) { Icon(Icons.Default.Add, null, tint = MaterialTheme.colorScheme.primary); Spacer(Modifier.width(8.dp)); Text("添加新爱宠", fontWeight = FontWeight.ExtraBold, color = MaterialTheme.colorScheme.primary) } }
            item { Text("近期提醒", fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium) }
            // Reminder text and colours are fixed arguments, not derived from pets; the first
            // colour fills the card and the second tints the icon box and text.
            item { ReminderCard("牙膏还剩一半", "还够 2 周 · 建议 5 月 14 日下单", Color(0xFFFFF2D8), Color(0xFF9B6A00), "去下单") }
            item { ReminderCard("大米还能用 12 天", "按目前食量计算 · 7 日后补货最划算", Color(0xFFD7EAF6), Color(0xFF356C90), "看饲料") }
        }
    }
}

@Composable
private fun PetCard(pet: Pet, onClick: () -> Unit) {
    // Passing onClick to Card makes the whole card the tap target.
    Card(onClick = onClick, shape = RoundedCornerShape(28.dp), colors = CardDefaults.cardColors(containerColor = Color.White), border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            PetAvatar(pet.species, Modifier.size(145.dp))
            Spacer(Modifier.width(18.dp))
            Column(Modifier.weight(1f)) {
                // Any sex value other than the exact string "female", including an empty one,
                // shows the male symbol.
                Row(verticalAlignment = Alignment.CenterVertically) { Text(pet.name, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.ExtraBold); Spacer(Modifier.width(8.dp)); StatusPill(if (pet.sex == "female") "♀" else "♂", Color(0xFF5E9BD8)) }
                // Years come from ageMonths / 12 and months from ageMonths % 12; for an integer 30
                // this shows 2 and 6.
                Text("${pet.breed} · ${pet.ageMonths / 12}岁${pet.ageMonths % 12}个月 · ${if (pet.neutered) "已绝育" else "未绝育"}", color = Muted, modifier = Modifier.padding(top = 5.dp))
                // A null weight shows as 0.0kg. The pills sit in a horizontally scrolling row so
                // long labels do not wrap. The status text, its colour and the count switch only
                // on whether the name equals one literal, not on other pet data.
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) { StatusPill("▣  ${pet.weightKg ?: 0.0}kg", Muted); StatusPill(if (pet.name == "土豆") "☼ 驱虫已逾期" else "♢ 疫苗 9/12 到期", Color(if (pet.name == "土豆") 0xFFC24F3D else 0xFF9A6E12)); StatusPill("分析 ${if (pet.name == "土豆") 2 else 1} 次", Muted) }
            }
            // The arrow has no click handler of its own; taps go to the card.
            Icon(Icons.Outlined.ArrowForwardIos, null, tint = Muted)
        }
    }
}

/**
 * Draws one reminder row. tagColor fills the icon box and, at 80% alpha, colours both text lines,
 * while tagBackground fills the card.
 */
@Composable internal fun ReminderCard(name: String, dueLabel: String, tagBackground: Color, tagColor: Color, ctaText: String) {
    Card(colors = CardDefaults.cardColors(containerColor = tagBackground), shape = RoundedCornerShape(25.dp)) {
        Row(Modifier.fillMaxWidth().padding(17.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(58.dp).background(tagColor, RoundedCornerShape(19.dp)), contentAlignment = Alignment.Center) { Icon(Icons.Outlined.Shield, null, tint = Color.White, modifier = Modifier.size(30.dp)) }
            // weight(1f) gives the text column all width left after the icon box, keeping the
            // button at the right edge.
            Spacer(Modifier.width(14.dp)); Column(Modifier.weight(1f)) { Text(name, color = tagColor.copy(alpha = .8f), fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium); Text(dueLabel, color = tagColor.copy(alpha = .8f), modifier = Modifier.padding(top = 4.dp)) }
            Button(onClick = {}, shape = RoundedCornerShape(22.dp), colors = ButtonDefaults.buttonColors(containerColor = Color.White), contentPadding = PaddingValues(16.dp, 8.dp)) { Text(ctaText, color = Color(0xFF4A3021), fontWeight = FontWeight.Bold) }
        }
    }
}
