package com.calvebex.pet.feature.profile

import androidx.navigation3.runtime.NavKey

data object VipRoute : NavKey
