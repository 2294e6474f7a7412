/*
 * Builds the app's bottom navigation bar from a fixed list of four tabs. Each tab pairs a route
 * key with a label and an icon. The caller passes the current route, the matching tab is shown as
 * selected, and a tap hands that tab's route to the navigator.
 */
package com.calvebex.pet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.NavKey
import com.calvebex.pet.core.ui.AppNavigator
import com.calvebex.pet.feature.chat.ChatRoute
import com.calvebex.pet.feature.home.HomeRoute
import com.calvebex.pet.feature.pets.PetsRoute
import com.calvebex.pet.feature.profile.ProfileRoute

/**
 * The order of this list is the left-to-right order of the items in the bar.
 */
private val bottomTabs = listOf(
    BottomTab(HomeRoute, "首页", icon = { Icon(Icons.Filled.Home, contentDescription = null) }),
    BottomTab(ChatRoute, "AI对话", icon = { Icon(Icons.Filled.Face, contentDescription = null) }),
    BottomTab(PetsRoute, "宠物档案", icon = { Icon(Icons.Filled.Favorite, contentDescription = null) }),
    BottomTab(ProfileRoute, "我的", icon = { Icon(Icons.Filled.Person, contentDescription = null) }),
)

@Composable
internal fun AppBottomBar(
    navigator: AppNavigator,
    currentRoute: NavKey?,
) {
    // A null route or one that matches no tab gives a null activeTab, so no item is shown as
    // selected.
    val activeTab = bottomTabs.find { it.route == currentRoute }?.route
    NavigationBar {
        bottomTabs.forEach { tab ->
            val selected = tab.route == activeTab
            NavigationBarItem(
                selected = selected,
                onClick = remember(navigator, tab) { { navigator.selectTab(tab.route) } },
                icon = tab.icon,
                label = { Text(tab.label) },
            )
        }
    }
}

private data class BottomTab(
    val route: NavKey,
    val label: String,
    val icon: @Composable () -> Unit,
)
