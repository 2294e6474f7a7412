package com.calvebex.pet.feature.chat

import androidx.navigation3.runtime.NavKey

data object ChatRoute : NavKey
