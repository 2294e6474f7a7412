/*
 * Sets up the app's root UI: PetApp wraps PetNavigation in PetTheme, and PetNavigation owns the
 * navigator and turns each back-stack key into a screen. The pets list from HomeViewModel and the
 * session from AuthViewModel are collected once here and passed down to the screens that need
 * them. Screens push keys through the navigator they receive, NavDisplay renders the back stack,
 * and system back calls navigator.back().
 */
package com.calvebex.pet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.ui.NavDisplay
import com.calvebex.pet.core.ui.AppNavigator
import com.calvebex.pet.core.ui.PetTheme
import com.calvebex.pet.feature.analysis.AnalyzingRoute
import com.calvebex.pet.feature.analysis.AnalyzingScreen
import com.calvebex.pet.feature.analysis.DangerResultRoute
import com.calvebex.pet.feature.analysis.DangerResultScreen
import com.calvebex.pet.feature.analysis.ResultRoute
import com.calvebex.pet.feature.analysis.ResultScreen
import com.calvebex.pet.feature.auth.AuthMode
import com.calvebex.pet.feature.auth.AuthScreen
import com.calvebex.pet.feature.auth.AuthViewModel
import com.calvebex.pet.feature.auth.LoginRoute
import com.calvebex.pet.feature.auth.RegisterRoute
import com.calvebex.pet.feature.chat.ChatRoute
import com.calvebex.pet.feature.chat.ChatScreen
import com.calvebex.pet.feature.home.HomeRoute
import com.calvebex.pet.feature.home.HomeScreen
import com.calvebex.pet.feature.home.HomeViewModel
import com.calvebex.pet.feature.pets.AddPetRoute
import com.calvebex.pet.feature.pets.AddPetScreen
import com.calvebex.pet.feature.pets.PetDetailRoute
import com.calvebex.pet.feature.pets.PetDetailScreen
import com.calvebex.pet.feature.pets.PetsRoute
import com.calvebex.pet.feature.pets.PetsScreen
import com.calvebex.pet.feature.profile.ProfileRoute
import com.calvebex.pet.feature.profile.ProfileScreen
import com.calvebex.pet.feature.profile.VipRoute
import com.calvebex.pet.feature.profile.VipScreen

@Composable
fun PetApp() {
    PetTheme {
        PetNavigation()
    }
}

@Composable
fun PetNavigation(
    homeViewModel: HomeViewModel = hiltViewModel(),
    authViewModel: AuthViewModel = hiltViewModel(),
) {
    // rememberSaveable with AppNavigator.Saver lets the back stack survive configuration changes
    // and saved-state restoration; on first launch the stack starts with HomeRoute.
    val navigator = rememberSaveable(saver = AppNavigator.Saver) { AppNavigator(HomeRoute) }
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED; entries
    // that read pets recompose when the list changes.
    val pets by homeViewModel.pets.collectAsStateWithLifecycle()
    val session by authViewModel.session.collectAsStateWithLifecycle()

    // On an empty back stack currentKey is null, so no tab matches and the bottom bar stays
    // hidden.
    val currentKey = navigator.backStack.lastOrNull()
    // The bottom bar is only shown on the top-level tabs
    val showBottomBar = currentKey == HomeRoute || currentKey == ChatRoute ||
        currentKey == PetsRoute || currentKey == ProfileRoute

    // The Scaffold's inner padding is applied to NavDisplay so screen content is not laid out
    // under the bottom bar when it is shown.
    Scaffold(
        bottomBar = {
            if (showBottomBar) AppBottomBar(navigator, currentKey)
        },
    ) { innerPadding ->
        NavDisplay(
            backStack = navigator.backStack,
            modifier = Modifier.padding(innerPadding),
            onBack = { navigator.back() },
            entryProvider = { key ->
                when (key) {
                    // Data keys such as AnalyzingRoute and PetDetailRoute are matched with
                    // is-checks and read their petId, singleton routes are matched by equality,
                    // and any other key throws.
                    HomeRoute -> NavEntry(key) { HomeScreen(navigator, homeViewModel) }
                    is AnalyzingRoute -> NavEntry(key) { AnalyzingScreen(navigator, key, pets.firstOrNull { it.id == key.petId }) }
                    ResultRoute -> NavEntry(key) { ResultScreen(navigator) }
                    DangerResultRoute -> NavEntry(key) { DangerResultScreen(navigator) }
                    ChatRoute -> NavEntry(key) { ChatScreen() }
                    PetsRoute -> NavEntry(key) { PetsScreen(navigator, pets) }
                    is PetDetailRoute -> NavEntry(key) {
                        // The pet is looked up by id in the current list, so an id that is not in
                        // the list yields null and the screen receives null; for example petId 7
                        // with pets holding ids 3 and 5 passes null.
                        val pet = pets.firstOrNull { it.id == key.petId }
                        PetDetailScreen(navigator, pet)
                    }
                    AddPetRoute -> NavEntry(key) {
                        // remember keyed on homeViewModel keeps the same AddPetAction across
                        // recompositions and rebuilds it only if a different view model is
                        // supplied.
                        val onAdd = remember(homeViewModel) { AddPetAction(homeViewModel) }
                        AddPetScreen(navigator, onAdd)
                    }
                    ProfileRoute -> NavEntry(key) {
                        // The lambda is remembered per navigator so ProfileScreen gets the same
                        // callback across recompositions; invoking it pushes LoginRoute.
                        val onLogin = remember(navigator) { { navigator.goTo(LoginRoute) } }
                        ProfileScreen(navigator, session, onLogin)
                    }
                    // Login and register share AuthScreen and differ only in the AuthMode passed.
                    LoginRoute -> NavEntry(key) { AuthScreen(navigator, mode = AuthMode.LOGIN) }
                    RegisterRoute -> NavEntry(key) { AuthScreen(navigator, mode = AuthMode.REGISTER) }
                    VipRoute -> NavEntry(key) { VipScreen(navigator) }
                    else -> error("Unknown navigation key: $key")
                }
            },
        )
    }
}
