/*
 * Builds a Compose form for creating a pet profile, starting from pre-filled values. Seven
 * saveable state fields each drive one input or toggle, and every input writes its value straight
 * back into its field. The top-bar action and the bottom button both call the same local save().
 * save() checks the name, turns the birthday text into an age in months through ageMonths, parses
 * the weight, hands everything to onSave and then navigates back. TypeChoice and ChoiceButton draw
 * the two-part selectors from a selected flag and a click callback.
 */
package com.calvebex.pet.feature.pets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.calvebex.pet.core.ui.AppNavigator

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Background colour for the Scaffold container.
 */
private val Warm = Color(0xFFFBF4EC)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddPetScreen(navigator: AppNavigator, onSave: (name: String, type: String, breed: String, gender: String, ageMonths: Int, weightKg: Double?, neutered: Boolean, birthday: String?) -> Unit) {
    // rememberSaveable keeps these values across configuration changes. The form opens already
    // filled, so saving without any edits submits these defaults.
    var name by rememberSaveable { mutableStateOf("土豆") }
    // Type and gender hold the codes "cat"/"dog" and "male"/"female", not the labels shown on
    // screen.
    var type by rememberSaveable { mutableStateOf("cat") }
    var breed by rememberSaveable { mutableStateOf("英短蓝猫") }
    var gender by rememberSaveable { mutableStateOf("male") }
    var birthday by rememberSaveable { mutableStateOf("2023-07-01") }
    var weight by rememberSaveable { mutableStateOf("4.2") }
    var neutered by rememberSaveable { mutableStateOf(true) }
    // A blank name is the only check. In that case nothing is submitted, no message appears and
    // the screen stays open. Every other field goes through unchecked.
    fun save() {
        if (name.isBlank()) return
        // With the defaults, weight "4.2" becomes 4.2 and "4,2" or "abc" becomes null. An empty
        // birthday gives age 0 and a null birthday. A non-empty birthday that fails to parse still
        // goes through as text, but with age 0.
        onSave(name, type, breed, gender, ageMonths(birthday), weight.toDoubleOrNull(), neutered, birthday.ifBlank { null })
        // Back navigation runs only after onSave returns, so the caller sees the data before this
        // screen leaves.
        navigator.back()
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("添加爱宠档案", fontWeight = FontWeight.ExtraBold) },
                navigationIcon = { IconButton(onClick = { navigator.back() }) { Icon(Icons.Filled.ArrowBack, contentDescription = "返回") } },
                actions = { TextButton(onClick = { save() }) { Text("保存") } },
            )
        },
        containerColor = Warm,
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(start = 18.dp, top = padding.calculateTopPadding() + 4.dp, end = 18.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // The avatar gets fixed arguments, so it does not change when the name is edited.
            item { BreathingPetAvatar("土", 140, null) }
            item {
                FieldLabel("宠物名字 *")
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(22.dp),
                )
            }
            item {
                FieldLabel("类型 *")
                // The flag is true only for "cat". Any other type value shows the dog half as
                // selected.
                TypeChoice(cat = type == "cat", onCat = { type = "cat" }, onDog = { type = "dog" })
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Column(Modifier.weight(1f)) {
                        FieldLabel("品种 *")
                        OutlinedTextField(value = breed, onValueChange = { breed = it }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(22.dp), trailingIcon = { Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null) })
                    }
                    Column(Modifier.weight(1f)) {
                        FieldLabel("性别 *")
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(56.dp)
                                .background(Color.White, RoundedCornerShape(22.dp))
                                .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(22.dp)),
                        ) {
                            // The labels shown map to the stored codes "male" and "female". Each
                            // half is highlighted by comparing the current gender with its code.
                            ChoiceButton("弟弟", gender == "male", { gender = "male" }, Modifier.weight(1f))
                            ChoiceButton("妹妹", gender == "female", { gender = "female" }, Modifier.weight(1f))
                        }
                    }
                }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Column(Modifier.weight(1f)) {
                        FieldLabel("生日  选填")
                        // Plain text entry, and the date icon has no click handler. Only text in
                        // the yyyy-MM-dd form yields a non-zero age.
                        OutlinedTextField(value = birthday, onValueChange = { birthday = it }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(22.dp), trailingIcon = { Icon(Icons.Filled.DateRange, contentDescription = null) })
                    }
                    Column(Modifier.weight(1f)) {
                        FieldLabel("体重  选填")
                        // Stored as the raw typed string. The "kg" suffix is for display only, and
                        // conversion happens in save().
                        OutlinedTextField(value = weight, onValueChange = { weight = it }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(22.dp), suffix = { Text("kg") })
                    }
                }
            }
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(22.dp))
                        .padding(start = 16.dp, top = 4.dp, end = 10.dp, bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("已绝育  ", fontWeight = FontWeight.Bold)
                    Text("（选填）", color = Muted)
                    Spacer(Modifier.weight(1f))
                    Switch(checked = neutered, onCheckedChange = { neutered = it })
                }
            }
            item { AiIntakeCard("AI 智能录入", "上传照片，自动识别品种与类型") }
            item {
                // Refers to the same local save() as the top-bar action, so both paths behave the
                // same.
                Button(onClick = ::save, modifier = Modifier.fillMaxWidth().height(58.dp), shape = RoundedCornerShape(29.dp), colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)) { Text("保存宠物档案", fontWeight = FontWeight.ExtraBold) }
                Text("信息仅用于 AI 个性化分析，加密存储，不会对外公开", color = Muted, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
            }
        }
    }
}

/** Whole months from [birthday] (yyyy-MM-dd) to today; 0 when it is empty or not such a date. */
private fun ageMonths(birthday: String): Int {
    // With lenient parsing off, an out-of-range date such as "2023-13-01" is rejected. runCatching
    // turns the parse exception into null, and the function then returns 0.
    val born = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply { isLenient = false }.parse(birthday) }.getOrNull() ?: return 0
    // Both calendars use the device's default time zone, so the dates are compared on the same
    // clock.
    val from = Calendar.getInstance().apply { time = born }
    val now = Calendar.getInstance()
    // Calendar.MONTH counts from zero, but only differences are used here, so the offset cancels
    // out. Example: born 2023-07-15, today 2024-03-10 gives 12 + 2 − 6 = 8, and one is subtracted
    // because day 10 is before day 15, giving 7. A birthday after today gives a negative result.
    return (now.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - from.get(Calendar.MONTH) -
        if (now.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) 1 else 0
}

/**
 * Bold title shown above a field, with a 5dp gap below it.
 */
@Composable internal fun FieldLabel(label: String) { Text(label, fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(bottom = 5.dp)) }

@Composable
private fun TypeChoice(cat: Boolean, onCat: () -> Unit, onDog: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .background(Color.White, RoundedCornerShape(24.dp))
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(24.dp)),
    ) {
        // Modifier.weight(1f) on each button splits the row into two equal halves.
        ChoiceButton("🐱  猫咪", cat, onCat, Modifier.weight(1f))
        ChoiceButton("🐶  狗狗", !cat, onDog, Modifier.weight(1f))
    }
}

@Composable
private fun ChoiceButton(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Text(text, fontWeight = FontWeight.ExtraBold, color = if (selected) Color(0xFF963C20) else Muted) }
}
