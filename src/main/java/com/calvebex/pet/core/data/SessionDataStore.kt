/*
 * Exposes a single Preferences DataStore named "session" on every Context.
 */
package com.calvebex.pet.core.data

import android.content.Context

import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one instance per process, so declare this file name only once.
 */
internal val Context.sessionDataStore by preferencesDataStore(name = "session")
