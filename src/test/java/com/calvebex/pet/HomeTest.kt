package com.calvebex.pet

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeTest {
    /**
     * Order 0 runs AppHost before the activity rule, so the server address and the WorkManager
     * hook are in place when the lazily loaded application is created.
     */
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun withoutAPetTheGreetingAsksForOneAndAnalysisIsDisabled() {
        compose.onNodeWithText("先添加一只宠物吧").assertIsDisplayed()
        // The button lies further down the list, and an item that has not been composed cannot be
        // found, so the list is scrolled to it first.
        compose.scrollTo(hasText("开始分析"))
        compose.onNodeWithText("开始分析").assertIsNotEnabled()
    }

    @Test
    fun aPetAndANoteStartTheAnalysisAndABlankNoteDoesNot() {
        compose.onNodeWithText("添加宠物").performClick()
        compose.savePet()
        compose.waitForText("今天土豆感觉怎么样？")
        compose.scrollTo(hasText("开始分析"))
        compose.onNodeWithText("开始分析").assertIsEnabled()

        // Whitespace alone counts as blank. onNode needs the note field to be the only text field
        // on the screen.
        compose.onNode(hasSetTextAction()).performTextReplacement("  ")
        compose.onNodeWithText("开始分析").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextReplacement("吃完就吐")
        compose.onNodeWithText("开始分析").performClick()
        compose.onNodeWithText("取消分析").assertExists()
    }

    @Test
    fun photoButtonsAddTilesUpToFour() {
        fun tiles() = listOf("🟠", "🔵").sumOf { compose.onAllNodesWithText(it).fetchSemanticsNodes().size }
        assertEquals(0, tiles())
        compose.onNodeWithText("拍照").performClick()
        assertEquals(1, tiles())
        compose.onNodeWithText("相册").performClick()
        assertEquals(2, tiles())
        // Three more taps would make five tiles, but the count stays at four, which is the cap.
        repeat(3) { compose.onNodeWithText("拍照").performClick() }
        assertEquals(4, tiles())
    }
}
