/*
 * Snapshot of an auth form: request in flight, shown error, or success.
 */
package com.calvebex.pet.feature.auth

data class AuthUiState(
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val completed: Boolean = false,
)
