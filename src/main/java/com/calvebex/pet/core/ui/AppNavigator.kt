/*
 * Tracks navigation as one observable list of NavKey entries whose last entry is the current
 * screen: goTo pushes, replace swaps the top, selectTab resets to one root, and back pops.
 */
package com.calvebex.pet.core.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.saveable.listSaver
import androidx.navigation3.runtime.NavKey

class AppNavigator(start: NavKey) {
    val backStack = mutableStateListOf<NavKey>(start)

    fun goTo(key: NavKey) {
        backStack.add(key)
    }

    fun replace(key: NavKey) {
        if (backStack.isEmpty()) {
            backStack.add(key)
        } else {
            backStack[backStack.lastIndex] = key
        }
    }

    fun selectTab(key: NavKey) {
        // Reselecting the tab already shown as the only entry leaves the list untouched.
        if (backStack.size == 1 && backStack.firstOrNull() == key) return
        backStack.clear()
        backStack.add(key)
    }

    fun back() {
        // Back never pops the last entry, so it cannot empty the stack.
        if (backStack.size > 1) {
            backStack.removeLastOrNull()
        }
    }

    companion object {
        /** Keeps the back stack when the activity is recreated; the keys are java.io.Serializable. */
        val Saver = listSaver<AppNavigator, NavKey>(
            save = { it.backStack.toList() },
            restore = { keys -> AppNavigator(keys.first()).apply { backStack.addAll(keys.drop(1)) } },
        )
    }
}
