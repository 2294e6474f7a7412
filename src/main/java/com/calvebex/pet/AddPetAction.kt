/*
 * Implements the eight-parameter function type, so an instance can be passed wherever a plain
 * eight-argument callback is expected, and each call is forwarded to the view model.
 */
package com.calvebex.pet

import com.calvebex.pet.feature.home.HomeViewModel

/** The add-pet screen's save action: hands what was entered to [HomeViewModel.addPet]. */
internal class AddPetAction(
    private val model: HomeViewModel,
) : Function8<String, String, String, String, Int, Double?, Boolean, String?, Unit> {
    override fun invoke(
        name: String,
        species: String,
        breed: String,
        sex: String,
        age: Int,
        weightKg: Double?,
        neutered: Boolean,
        birthday: String?,
    ) {
        // Arguments pass through unchanged and in the same order, so a null weightKg or birthday
        // reaches addPet as null, and nothing is checked here.
        model.addPet(
            name,
            species,
            breed,
            sex,
            age,
            weightKg,
            neutered,
            birthday,
        )
    }
}
