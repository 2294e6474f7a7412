package com.calvebex.pet

import com.calvebex.pet.feature.home.HomeViewModel

internal class MainActivityPetNavigationClosure2x2x1x7x1x1(
    private val receiver: HomeViewModel,
) : Function6<String, String, String, String, Int, Double?, Unit> {
    override fun invoke(
        name: String,
        species: String,
        breed: String,
        color: String,
        age: Int,
        weightKg: Double?,
    ) {
        receiver.addPet(
            name,
            species,
            breed,
            color,
            age,
            weightKg,
        )
    }
}
