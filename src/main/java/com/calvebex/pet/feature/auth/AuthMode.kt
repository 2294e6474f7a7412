/*
 * Selects whether a submit signs in or creates an account.
 */
package com.calvebex.pet.feature.auth

enum class AuthMode { LOGIN, REGISTER }
