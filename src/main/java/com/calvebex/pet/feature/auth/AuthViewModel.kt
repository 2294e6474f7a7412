/*
 * Drives a phone-and-password sign-in or sign-up screen. submit checks the input locally and
 * launches the repository call only when every check passes. It then writes progress, success or a
 * readable error into uiState, which clearError can reset.
 */
package com.calvebex.pet.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvebex.pet.core.data.AuthRepository
import com.calvebex.pet.core.model.AuthSession
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AuthViewModel @Inject constructor(
    private val repository: AuthRepository,
) : ViewModel() {
    /**
     * Keeps the upstream flow alive for 5 seconds after the last collector leaves, so brief gaps
     * such as rotation don't restart it. It reads null until the repository emits.
     */
    val session: StateFlow<AuthSession?> = repository.session.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null,
    )

    private val _uiState = MutableStateFlow(AuthUiState())
    val uiState = _uiState.asStateFlow()

    fun submit(mode: AuthMode, phone: String, password: String, confirmPassword: String) {
        val validationError = validate(mode, phone, password, confirmPassword)
        if (validationError != null) {
            _uiState.update {
                // copy keeps isSubmitting unchanged and clears completed, so a failed local check
                // never reports success.
                it.copy(errorMessage = validationError, completed = false)
            }
            return
        }

        viewModelScope.launch {
            // Replacing the whole state drops any earlier error before the request starts.
            _uiState.value = AuthUiState(isSubmitting = true)
            // Any exception thrown by the suspend call becomes a failure that messageFor turns
            // into text.
            val result = runCatching {
                when (mode) {
                    AuthMode.LOGIN -> repository.login(phone, password)
                    AuthMode.REGISTER -> repository.register(phone, password)
                }
            }
            result.onSuccess {
                _uiState.value = AuthUiState(completed = true)
            }.onFailure { error ->
                _uiState.value = AuthUiState(
                    errorMessage = messageFor(error, mode),
                )
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    /**
     * Only the first failing check is reported, and the confirmation match applies only to
     * REGISTER.
     */
    private fun validate(mode: AuthMode, phone: String, password: String, confirmPassword: String): String? = when {
        !PHONE_PATTERN.matches(phone) -> "请输入有效的 11 位手机号"
        password.length < 8 -> "密码至少需要 8 位"
        mode == AuthMode.REGISTER && password != confirmPassword -> "两次输入的密码不一致"
        else -> null
    }

    /**
     * A 401 gets mode-specific wording, and any other HTTP status falls to a generic message.
     */
    private fun messageFor(error: Throwable, mode: AuthMode): String = when (error) {
        is HttpException -> when (error.code()) {
            401 -> if (mode == AuthMode.LOGIN) "手机号或密码不正确" else "注册信息未通过校验"
            409 -> "该手机号已注册，请直接登录"
            422 -> "手机号或密码格式不正确"
            else -> "服务暂时不可用，请稍后再试"
        }
        is IOException -> "网络连接失败，请检查网络后重试"
        else -> error.message ?: "操作失败，请稍后再试"
    }

    private companion object {
        /**
         * Requires 11 digits: 1, then 3–9, then nine more, so 13812345678 matches and 12812345678
         * doesn't.
         */
        val PHONE_PATTERN = Regex("^1[3-9]\\d{9}$")
    }
}
