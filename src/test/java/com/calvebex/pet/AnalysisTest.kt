/*
 * Robolectric UI tests of the pet analysis flow, run on MainActivity with an AppHost rule. Most
 * tests add a pet from home and start analysis. They then check the automatic move to the result,
 * the chosen pet and photo count, and cancelling. The last test renders the danger result screen
 * on its own with a hand-built navigator to check its steps and back navigation.
 */
package com.calvebex.pet

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.calvebex.pet.core.ui.AppNavigator
import com.calvebex.pet.core.ui.PetTheme
import com.calvebex.pet.feature.analysis.DangerResultRoute
import com.calvebex.pet.feature.analysis.DangerResultScreen
import com.calvebex.pet.feature.home.HomeRoute
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AnalysisTest {
    /**
     * Order 0 makes the host the outer rule, so it is set up before the compose rule launches the
     * activity and torn down after it.
     */
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Adds a pet with savePet's defaults, waits for home's prompt naming 土豆, then starts analysis.
     */
    private fun startAnalysis() {
        compose.onNodeWithText("添加宠物").performClick()
        compose.savePet()
        compose.waitForText("今天土豆感觉怎么样？")
        compose.scrollTo(hasText("开始分析"))
        compose.onNodeWithText("开始分析").performClick()
    }

    @Test
    fun analysingMovesToTheResultByItselfAndTheResultOpensTheChatTab() {
        startAnalysis()
        compose.onNodeWithText("取消分析").assertExists()
        // The test clock is advanced by 2.5 s with no input, so the result must appear on a timer.
        compose.mainClock.advanceTimeBy(2_500)
        compose.onNodeWithText("分析结果").assertIsDisplayed()

        compose.scrollTo(hasText("进入 AI 聊天"))
        compose.onNodeWithText("进入 AI 聊天").performClick()
        compose.onNodeWithText("咨询自己的小猫").assertIsDisplayed()
        compose.tab("AI对话").assertIsSelected()
    }

    @Test
    fun theAnalysisShowsThePetAndPhotosChosenOnHome() {
        compose.onNodeWithText("添加宠物").performClick()
        compose.savePet()
        compose.waitForText("今天土豆感觉怎么样？")
        compose.onNodeWithText("添加宠物").performClick()
        compose.savePet(name = "旺财", breed = "柴犬", dog = true)
        compose.waitForText("旺财")
        // Choosing the second pet and taking one photo makes the summary show its breed and a
        // photo count of 1.
        compose.onNodeWithText("旺财").performClick()
        compose.onNodeWithText("拍照").performClick()
        compose.scrollTo(hasText("开始分析"))
        compose.onNodeWithText("开始分析").performClick()
        compose.onNodeWithText("旺财").assertIsDisplayed()
        compose.onNodeWithText("柴犬 · 3岁 · 已上传 1 张照片").assertIsDisplayed()
    }

    @Test
    fun cancelReturnsToHome() {
        startAnalysis()
        // Runs the node's click action directly rather than injecting a touch.
        compose.onNodeWithText("取消分析").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("取消分析").assertDoesNotExist()
        compose.onNodeWithText("开始分析").assertExists()
    }

    @Test
    fun dangerResultShowsItsWarningAndGoesBack() {
        // Home with the danger result pushed on top, so one back should leave only Home.
        val navigator = AppNavigator(HomeRoute).apply { goTo(DangerResultRoute) }
        // Content is set straight on the activity, so only this screen is shown, outside the app's
        // own navigation.
        compose.runOnUiThread { compose.activity.setContent { PetTheme { DangerResultScreen(navigator) } } }
        compose.onNodeWithText("已接近窒息").assertIsDisplayed()
        compose.scrollTo(hasText("3. 立即联系宠物医生"))
        listOf("1. 保持冷静，暂不移动猫咪", "2. 不要拉扯露出的线", "3. 立即联系宠物医生").forEach {
            compose.onAllNodesWithText(it).assertCountEquals(1)
        }
        compose.onNodeWithContentDescription("返回").performClick()
        assertEquals(listOf(HomeRoute), navigator.backStack.toList())
    }
}
