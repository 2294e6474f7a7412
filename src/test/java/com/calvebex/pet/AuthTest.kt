/*
 * Robolectric tests of login and registration through the profile tab. Each test launches
 * MainActivity itself through ActivityScenario with an empty compose rule, so one test can launch
 * twice and check that a session outlives the first activity. Accounts can be created on the
 * AppHost beforehand, and its API can be stopped to make the server unreachable.
 */
package com.calvebex.pet

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AuthTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * use closes the scenario after the block, so each launch gets a fresh activity.
     */
    private fun launch(block: () -> Unit) = ActivityScenario.launch(MainActivity::class.java).use { block() }

    private fun openLogin() {
        compose.tab("我的").performClick()
        compose.onNodeWithText("立即登录").performClick()
    }

    /**
     * Matches text plus a click action, because the title also reads 登录 or 注册; it scrolls first in
     * case the button is off screen.
     */
    private fun submit(label: String) = compose.onNode(hasText(label) and hasClickAction()).performScrollTo().performClick()

    @Test
    fun registeringShowsTheSessionOnProfileAndItIsRestoredAfterARestart() {
        launch {
            compose.registerThroughProfile("13812345678")
            compose.onNodeWithText("免费版").assertIsDisplayed()
            // The phone is shown masked, keeping the first three and last four digits.
            compose.onNodeWithText("138****5678", substring = true).assertIsDisplayed()
        }
        // Second launch with no login steps: the session from the first launch must be restored.
        launch {
            compose.tab("我的").performClick()
            compose.waitForText("已登录")
            compose.onNodeWithText("138****5678", substring = true).assertIsDisplayed()
        }
    }

    @Test
    fun loggingInWithARegisteredPhoneWorks() {
        // The account exists on the host before launch, so only login is exercised.
        host.register("13900001111", "secret123")
        launch {
            openLogin()
            compose.fillFields("13900001111", "secret123")
            submit("登录")
            compose.waitForText("已登录")
            compose.onNodeWithText("139****1111", substring = true).assertIsDisplayed()
        }
    }

    @Test
    fun refusalsAndAnUnreachableServerShowTheirMessages() {
        host.register("13900001111", "secret123")
        launch {
            openLogin()
            compose.fillFields("13900001111", "wrongpass1")
            submit("登录")
            compose.waitForText("手机号或密码不正确")

            compose.onNodeWithText("还没有账号？立即注册").performScrollTo().performClick()
            compose.fillFields("13900001111", "secret123", "secret123")
            submit("注册")
            compose.waitForText("该手机号已注册，请直接登录")

            // Stopping the API turns the same login into a network failure.
            host.api.stop()
            compose.onNodeWithText("已有账号？去登录").performScrollTo().performClick()
            compose.fillFields("13900001111", "secret123")
            submit("登录")
            compose.waitForText("网络连接失败，请检查网络后重试")
        }
    }

    @Test
    fun inputIsCheckedBeforeAnyRequest() {
        // With the server gone, a request would end in the network message instead.
        host.api.stop()
        launch {
            openLogin()
            // Ten digits, one short; next comes a seven-character password, one under the minimum.
            compose.fillFields("1381234567", "secret123")
            submit("登录")
            compose.onNodeWithText("请输入有效的 11 位手机号").assertIsDisplayed()
            compose.fillFields("13812345678", "secret1")
            submit("登录")
            compose.onNodeWithText("密码至少需要 8 位").assertIsDisplayed()

            compose.onNodeWithText("还没有账号？立即注册").performScrollTo().performClick()
            compose.fillFields("13812345678", "secret123", "secret124")
            submit("注册")
            compose.onNodeWithText("两次输入的密码不一致").assertIsDisplayed()
        }
    }
}
