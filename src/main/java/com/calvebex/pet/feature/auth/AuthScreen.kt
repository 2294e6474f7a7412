/*
 * One screen serves both login and registration, chosen by mode; registration adds a
 * confirm-password field and changes the titles. Field text lives in rememberSaveable state, while
 * the submitting flag, the error and completion come from the view model's uiState. Submit hands
 * all three fields to the view model, and once uiState reports completion the screen pops itself.
 * The link below the button clears the error and swaps to the other mode's route, and the skip
 * link just goes back.
 */
package com.calvebex.pet.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.calvebex.pet.core.ui.AppNavigator

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthScreen(
    navigator: AppNavigator,
    mode: AuthMode,
    model: AuthViewModel = hiltViewModel(),
) {
    // Collected with the lifecycle, so updates stop while the screen is below the started state.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Saveable, so typed values survive activity recreation.
    var phone by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    // Kept in login mode too and always passed to submit, though its field is shown only when
    // registering.
    var confirmPassword by rememberSaveable { mutableStateOf("") }
    val login = mode == AuthMode.LOGIN

    // Keyed on completed, so the effect reruns whenever it flips; it goes back only on true and
    // leaves the screen open while false.
    LaunchedEffect(uiState.completed) {
        if (uiState.completed) navigator.back()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (login) "登录" else "注册", fontWeight = FontWeight.ExtraBold) },
                navigationIcon = { IconButton(onClick = navigator::back, content = ComposableSingletons.backIcon) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(
                if (login) "欢迎回到毛球小站" else "创建毛球小站账号",
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.ExtraBold,
            )
            OutlinedTextField(
                value = phone,
                onValueChange = { phone = it },
                modifier = Modifier.fillMaxWidth(),
                label = ComposableSingletons.phoneLabel,
                placeholder = ComposableSingletons.phonePlaceholder,
                leadingIcon = ComposableSingletons.phoneIcon,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            )
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("密码") },
                leadingIcon = ComposableSingletons.passwordIcon,
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            )
            if (!login) {
                OutlinedTextField(
                    value = confirmPassword,
                    onValueChange = { confirmPassword = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("确认密码") },
                    leadingIcon = ComposableSingletons.passwordIcon,
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                )
            }
            // Shown only while the view model holds a non-null message.
            uiState.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // Disabled while a request is in flight, so repeated taps cannot start a second
            // submit. A corner radius of 27 dp on the 54 dp height gives fully round ends.
            Button(
                onClick = { model.submit(mode, phone, password, confirmPassword) },
                modifier = Modifier.fillMaxWidth().height(54.dp),
                enabled = !uiState.isSubmitting,
                shape = RoundedCornerShape(27.dp),
            ) { Text(if (login) "登录" else "注册", fontWeight = FontWeight.ExtraBold) }
            // The error is cleared first, so a message from one mode is not shown in the other.
            TextButton(
                onClick = {
                    model.clearError()
                    navigator.replace(if (login) RegisterRoute else LoginRoute)
                },
            ) { Text(if (login) "还没有账号？立即注册" else "已有账号？去登录") }
            // Skipping login just goes back, the same as the top bar's back icon.
            TextButton(onClick = navigator::back, content = ComposableSingletons.skipLoginLabel)
        }
    }
}
