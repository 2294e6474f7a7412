package com.calvebex.pet

import com.calvebex.pet.feature.home.HomeViewModel

internal class MainActivityPetNavigationClosure2x2x1x7x1x1(
    private val receiver: HomeViewModel,
) : Function8<String, String, String, String, Int, Double?, Boolean, String?, Unit> {
    override fun invoke(
        name: String,
        species: String,
        breed: String,
        color: String,
        age: Int,
        weightKg: Double?,
        neutered: Boolean,
        birthday: String?,
    ) {
        receiver.addPet(
            name,
            species,
            breed,
            color,
            age,
            weightKg,
            neutered,
            birthday,
        )
    }
}
