package com.calvebex.pet.feature.pets

import androidx.navigation3.runtime.NavKey

data object AddPetRoute : NavKey
