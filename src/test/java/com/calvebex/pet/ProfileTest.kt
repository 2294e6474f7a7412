/*
 * Checks the 我的 tab without a session: the user card leads to login and back, and the VIP plans
 * set the price shown on the buy button.
 */
package com.calvebex.pet

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProfileTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun withoutASessionTheUserCardOpensLoginAndBrowsingReturns() {
        compose.tab("我的").performClick()
        compose.onNodeWithText("未登录").assertIsDisplayed()
        // With no session the card offers login, and choosing to browse first returns to 我的 with
        // the same offer.
        compose.onNodeWithText("立即登录").performClick()
        compose.onNodeWithText("先逛逛，稍后登录").performClick()
        compose.onNodeWithText("立即登录").assertIsDisplayed()
    }

    @Test
    fun vipPlansChangeThePriceOnTheButton() {
        compose.tab("我的").performClick()
        // The membership entry opens the plans screen, titled 解锁完整健康管家.
        compose.onNodeWithText("毛球小站「百草堂」会员").performClick()
        compose.onNodeWithText("解锁完整健康管家").assertIsDisplayed()
        compose.onNodeWithText("月付").performClick()
        // The button's text includes the price, so it is matched as a substring.
        compose.scrollTo(hasText("立即开通", substring = true))
        // 月付 sets the price to ¥9.9/月, and 年付 · 推荐 further down sets it to ¥68/年.
        compose.onNodeWithText("♛  立即开通 · ¥9.9/月").assertIsDisplayed()
        compose.scrollTo(hasText("年付 · 推荐"))
        compose.onNodeWithText("年付 · 推荐").performClick()
        compose.scrollTo(hasText("立即开通", substring = true))
        compose.onNodeWithText("♛  立即开通 · ¥68/年").assertIsDisplayed()
    }
}
