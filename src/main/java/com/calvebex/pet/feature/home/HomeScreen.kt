/*
 * Builds the home screen as one lazy column: a greeting, a pet selector, a photo card, a
 * description card with symptom chips, a submit button and a row of summary cards. The pet list
 * comes from HomeViewModel as lifecycle-aware state. The selection index, chosen symptoms, note
 * text and photo count live in rememberSaveable locals, so they survive configuration changes and
 * process recreation. Submitting packs the active pet's id, the note, the symptom set and the
 * photo count into an AnalyzingRoute for AppNavigator. The add chip navigates to AddPetRoute, and
 * AnalysisCard draws each card in the final row.
 */
package com.calvebex.pet.feature.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.calvebex.pet.core.model.Pet
import com.calvebex.pet.core.ui.AppNavigator
import com.calvebex.pet.core.ui.PetAvatar
import com.calvebex.pet.core.ui.PetPill
import com.calvebex.pet.core.ui.StatusPill
import com.calvebex.pet.feature.analysis.AnalyzingRoute
import com.calvebex.pet.feature.pets.AddPetRoute

/**
 * The model defaults to hiltViewModel(), scoped to the nearest ViewModelStoreOwner such as the
 * navigation back stack entry, and callers may pass their own instance instead.
 */
@Composable
fun HomeScreen(
    navigator: AppNavigator,
    model: HomeViewModel = hiltViewModel(),
) {
    // Collection stops while the lifecycle is below STARTED, so pets keeps the last emitted list
    // until the screen becomes visible again.
    val pets by model.pets.collectAsStateWithLifecycle()
    // Holds a position in pets rather than a pet id, so if the list shrinks or reorders the same
    // number can refer to another pet; it is only clamped when activePet is derived.
    var selectedPet by rememberSaveable { mutableIntStateOf(0) }
    // The set is immutable and replaced on every toggle, which is what lets the state change
    // trigger recomposition; it starts with the first entry of symptomOptions already chosen.
    var symptoms by rememberSaveable { mutableStateOf(setOf("呕吐")) }
    // With this prefilled text the note is not blank on first render, so the submit button is
    // enabled as soon as a pet exists.
    var note by rememberSaveable { mutableStateOf("今天吐了三次，黄色液体，精神看起来还行…") }
    // Counts taps only; no image data is captured or stored, and the click handlers cap it at 4.
    var photoCount by rememberSaveable { mutableIntStateOf(0) }
    // Clamps the index before lookup, for example with three pets and selectedPet 5, coerceIn(0,
    // 2) gives 2 and the third pet is active. With no pets, maxOf(-1, 0) is 0 and getOrNull(0) on
    // an empty list yields null.
    val activePet = pets.getOrNull(selectedPet.coerceIn(0, maxOf(pets.size - 1, 0)))

    LazyColumn(
        contentPadding = PaddingValues(18.dp, 22.dp, 18.dp, 22.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        item {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Text("早上好，Alex ☀️", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.titleSmall)
                    Spacer(Modifier.height(4.dp))
                    // Falls back to the add-a-pet prompt whenever activePet is null, which happens
                    // only when the list is empty.
                    Text(
                        if (activePet == null) "先添加一只宠物吧" else "今天${activePet.name}感觉怎么样？",
                        style = MaterialTheme.typography.headlineMedium,
                        fontWeight = FontWeight.ExtraBold,
                    )
                }
                // With no active pet the avatar is drawn for the "cat" species.
                PetAvatar(activePet?.species ?: "cat", modifier = Modifier.size(62.dp))
            }
        }
        item {
            Row(
                Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Tapping a pill stores its list index; the highlight compares that raw index, not
                // the clamped one used for activePet.
                pets.forEachIndexed { index, pet ->
                    Box(Modifier.clickable { selectedPet = index }) {
                        PetPill(
                            pet.name,
                            selected = index == selectedPet,
                            modifier = Modifier.padding(vertical = 1.dp),
                            leading = { PetAvatar(pet.species, modifier = Modifier.size(27.dp)) },
                        )
                    }
                }
                // Always shown after the pills, so it stays reachable when the list is empty.
                AssistChip(
                    onClick = { navigator.goTo(AddPetRoute) },
                    label = { Text("添加宠物") },
                    leadingIcon = { Icon(Icons.Outlined.Add, null) },
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
                )
            }
        }
        item {
            // The container uses primaryContainer at 38% alpha and the border uses primary at 22%,
            // so the card is tinted without an opaque fill.
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer.copy(.38f),
                ),
                shape = RoundedCornerShape(28.dp),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(.22f)),
            ) {
                Column(Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Outlined.CameraAlt, null, tint = MaterialTheme.colorScheme.primary)
                        Spacer(Modifier.width(9.dp))
                        Text("拍下或上传异常照片", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.ExtraBold)
                    }
                    Text("呕吐物、皮肤、眼睛分泌物等 · 最多 4 张 · 可跳过", modifier = Modifier.padding(top = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    Row(Modifier.padding(top = 13.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                        // Both this button and the album button raise the same counter, and minOf
                        // keeps it at most 4: at 4, minOf(5, 4) stays 4.
                        Button(
                            onClick = { photoCount = minOf(photoCount + 1, 4) },
                            modifier = Modifier.weight(1f).height(52.dp),
                            shape = RoundedCornerShape(17.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                            content = { Icon(Icons.Outlined.CameraAlt, null); Spacer(Modifier.width(8.dp)); Text("拍照") },
                        )
                        OutlinedButton(
                            onClick = { photoCount = minOf(photoCount + 1, 4) },
                            modifier = Modifier.weight(1f).height(52.dp),
                            shape = RoundedCornerShape(17.dp),
                            content = { Icon(Icons.Outlined.PhotoLibrary, null); Spacer(Modifier.width(8.dp)); Text("相册") },
                        )
                    }
                    // Each tap adds one colored tile, and index parity alternates the tile colour
                    // and emoji, so three photos give even, odd, even.
                    if (photoCount > 0) Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(9.dp), verticalAlignment = Alignment.Top) {
                        repeat(photoCount) { index ->
                            Card(
                                modifier = Modifier.size(66.dp),
                                shape = RoundedCornerShape(16.dp),
                                colors = CardDefaults.cardColors(if (index % 2 == 0) Color(0xFFF3A273) else Color(0xFFE7B74C)),
                            ) { Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(if (index % 2 == 0) "🟠" else "🔵", style = MaterialTheme.typography.headlineSmall) } }
                        }
                    }
                }
            }
        }
        item {
            Card(
                colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface),
                shape = RoundedCornerShape(27.dp),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
            ) {
                Column(Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Outlined.Edit, null, tint = MaterialTheme.colorScheme.primary)
                        Spacer(Modifier.width(9.dp))
                        Text("行为描述", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.ExtraBold)
                        Text(" *", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
                    }
                    // Every keystroke writes back into note, and a blank note disables the submit
                    // button below.
                    TextField(
                        note,
                        { note = it },
                        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                        placeholder = { Text("描述你的宠物最近的状态、异常行为…") },
                        minLines = 2,
                        shape = RoundedCornerShape(17.dp),
                    )
                    Row(Modifier.horizontalScroll(rememberScrollState()).padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.Top) {
                        // Each chip toggles membership by replacing the set: with only the first
                        // option chosen, tapping the second gives a two-element set, and tapping
                        // the first again removes it.
                        symptomOptions.forEach { option ->
                            FilterChip(
                                selected = symptoms.contains(option),
                                onClick = { symptoms = if (symptoms.contains(option)) symptoms - option else symptoms + option },
                                label = { Text(option) },
                            )
                        }
                    }
                    Row(Modifier.padding(top = 14.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Outlined.Add, null, tint = MaterialTheme.colorScheme.secondary)
                        Spacer(Modifier.width(8.dp))
                        Text("附加信息（体温 / 饮食变化 / 环境变化 / 接触其他动物）", color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
        item {
            // Clicks are delivered only while enabled, which requires a non-null activePet, so the
            // !! in onClick never sees null. The symptom set and note are passed as they stand,
            // including any preselected option.
            Button(
                onClick = { navigator.goTo(AnalyzingRoute(activePet!!.id, note, symptoms, photoCount)) },
                modifier = Modifier.fillMaxWidth().height(56.dp),
                enabled = activePet != null && note.isNotBlank(),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
            ) { Text("开始分析", fontWeight = FontWeight.ExtraBold) }
            // The quota text is a literal and is not read from any state here.
            Text(
                "今日免费额度剩余 1 次 · 未登录也可分析，登录后自动保存记录",
                modifier = Modifier.fillMaxWidth().padding(top = 7.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // Only a plain heading; no guidance content is attached to it.
        item {
            Box {
                Column(Modifier.padding(16.dp)) { Text("输入指引") }
            }
        }
        // Cards here get literal arguments rather than view-model data, and the row scrolls
        // horizontally so more fixed-width cards can overflow the screen.
        item {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                AnalysisCard("豆豆", "呕吐 · 精神萎靡", "低风险", Color(0xFF4CAF50))
            }
        }
    }
}

/**
 * Order here is the chip order on screen. These strings are stored in the symptoms set and carried
 * into AnalyzingRoute, so renaming an entry changes what is sent and can break the initial
 * selection, which must match one entry.
 */
private val symptomOptions = listOf("呕吐", "腹泻", "食欲不振", "皮肤抓挠", "精神萎靡", "咳嗽打喷嚏", "异常叫声", "走路异常", "眼睛分泌物", "耳朵异味")

/**
 * Draws one summary card at a fixed 178 dp width so cards line up in a scrolling row, with the
 * name and a StatusPill for status and color on top and the symptom text beneath.
 */
@Composable
internal fun AnalysisCard(name: String, symptom: String, status: String, color: Color) {
    Card(
        modifier = Modifier.width(178.dp),
        colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface),
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(Modifier.padding(14.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.ExtraBold)
                StatusPill(status, color)
            }
            Text(symptom, modifier = Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            // The time label is a literal and does not come from any parameter, so every card
            // shows the same time.
            Text("昨天 20:14", modifier = Modifier.padding(top = 5.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
    }
}
