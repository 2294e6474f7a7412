/*
 * Robolectric checks of app-level behaviour on MainActivity. Hilt supplies the application and
 * view models, headline text renders dark, the bottom bar switches tabs and hides on pushed
 * screens, and recreation keeps the open screen and entered text. The AppHost rule wraps the
 * compose rule, so it is ready before the activity starts.
 */
package com.calvebex.pet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.calvebex.pet.feature.auth.AuthViewModel
import com.calvebex.pet.feature.home.HomeViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Bottom bar labels, used to check that every tab is present or gone.
     */
    private val tabs = listOf("首页", "AI对话", "宠物档案", "我的")

    @Test
    fun startsOnHomeWithTabsAndViewModelsFromHilt() {
        assertTrue(compose.activity.application is PetApplication)
        compose.onNodeWithText("先添加一只宠物吧").assertIsDisplayed()
        tabs.forEach { compose.tab(it).assertIsDisplayed() }
        assertTrue(compose.activity.defaultViewModelProviderFactory is HiltViewModelFactory)
        val provider = ViewModelProvider(compose.activity)
        // The same provider returns the same HomeViewModel instance, so it is held in the
        // activity's store rather than built per call.
        assertSame(provider[HomeViewModel::class.java], provider[HomeViewModel::class.java])
        // Only needs to build without throwing.
        provider[AuthViewModel::class.java]
    }

    /**
     * Native graphics mode is needed so a real pixel render can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun textOnTheBackgroundIsDrawnInTheDarkTextTone() {
        val headline = compose.onNodeWithText("先添加一只宠物吧").fetchSemanticsNode().boundsInWindow
        val view = compose.activity.window.decorView
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(screen)) }
        // Every pixel inside the headline's window bounds, column by column.
        val pixels = (headline.left.toInt() until headline.right.toInt()).flatMap { x ->
            (headline.top.toInt() until headline.bottom.toInt()).map { y -> screen.getPixel(x, y) }
        }
        // Passes if any pixel has all three channels below 80, meaning at least one dark pixel.
        assertTrue(pixels.any { Color.red(it) < 80 && Color.green(it) < 80 && Color.blue(it) < 80 })
    }

    @Test
    fun bottomBarSwitchesTabsAndHidesOnPushedScreens() {
        compose.tab("AI对话").performClick()
        compose.onNodeWithText("咨询自己的小猫").assertIsDisplayed()
        compose.tab("宠物档案").performClick()
        compose.onNodeWithText("我的爱宠").assertIsDisplayed()
        compose.tab("我的").performClick()
        // Opening login pushes a screen, after which no tab may remain.
        compose.onNodeWithText("立即登录").performClick()
        compose.onNodeWithText("先逛逛，稍后登录").assertIsDisplayed()
        tabs.forEach { compose.tab(it).assertDoesNotExist() }

        // System back must run on the UI thread; it pops login and brings the tabs back.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("立即登录").assertIsDisplayed()
        tabs.forEach { compose.tab(it).assertIsDisplayed() }
        compose.tab("首页").performClick()
        compose.onNodeWithText("先添加一只宠物吧").assertIsDisplayed()
    }

    @Test
    fun recreatingTheActivityKeepsTheOpenScreenAndWhatWasEntered() {
        compose.tab("AI对话").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("疫苗怎么安排")
        // The last child beside the input field is taken as the send button.
        compose.onNode(hasSetTextAction()).onParent().onChildren().onLast().performClick()
        // Recreation must keep the chat tab and the sent text, which is still found twice.
        compose.activityRule.scenario.recreate()
        compose.scrollTo(hasText("疫苗怎么安排"))
        compose.onAllNodesWithText("疫苗怎么安排").assertCountEquals(2)

        compose.tab("宠物档案").performClick()
        compose.onNodeWithText("添加新爱宠").performClick()
        // The add form starts with 土豆 filled in; the edit must survive the second recreation and
        // then save.
        compose.onNode(hasSetTextAction() and hasText("土豆")).performTextReplacement("团子")
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("添加爱宠档案").assertIsDisplayed()
        compose.onNode(hasSetTextAction() and hasText("团子")).assertExists()
        compose.onNodeWithText("保存").performClick()
        compose.waitForText("团子")
        compose.onNodeWithText("我的爱宠").assertIsDisplayed()
    }
}
