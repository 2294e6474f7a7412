/*
 * Publishes the repository's pet list to the home screen as a StateFlow and sends new-pet input to
 * the repository on the view model's coroutine scope.
 */
package com.calvebex.pet.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvebex.pet.core.data.PetRepository
import com.calvebex.pet.core.model.Pet

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
    private val repository: PetRepository,
) : ViewModel() {
    /**
     * Collection starts with the first subscriber and stops five seconds after the last one
     * leaves; until the repository emits, readers see an empty list.
     */
    val pets: StateFlow<List<Pet>> = repository
        .observePets()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList(),
        )

    fun addPet(
        name: String,
        species: String,
        breed: String,
        sex: String,
        age: Int,
        weight: Double?,
        neutered: Boolean,
        birthday: String?,
    ): Job {
        // Returns the Job so callers can await or cancel the insert, which also stops when the
        // view model is cleared.
        return viewModelScope.launch {
            repository.addPet(name, species, breed, sex, age, weight, neutered, birthday)
        }
    }
}
