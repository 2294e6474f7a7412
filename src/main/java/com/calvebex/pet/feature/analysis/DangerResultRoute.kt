package com.calvebex.pet.feature.analysis

import androidx.navigation3.runtime.NavKey

data object DangerResultRoute : NavKey
