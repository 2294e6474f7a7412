package com.calvebex.pet

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The README's start command (not part of the test run): opens the app as a user would, through
 * PetApplication and MainActivity under Robolectric with the API server stand-in, prints the texts
 * on the screen and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Waits for the first composition, so the printed texts and the screenshot show the
        // settled screen.
        compose.waitForIdle()
        println("毛球小站 is running against the API server stand-in at ${host.api.baseUrl}")
        println("On the screen:")
        // The unmerged tree gives each text on its own line, including texts inside merged nodes
        // such as buttons.
        printTexts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())

        val view = compose.activity.window.decorView
        // The bitmap is the size of the whole window, bars included.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Drawing needs the UI thread. The NATIVE graphics mode above makes the Canvas paint real
        // pixels.
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        // This path is relative to the working directory. The stream fails to open if target/ does
        // not exist.
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTexts(node: SemanticsNode) {
        // Depth-first, so texts print in tree order.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  ${it.text}") }
        node.children.forEach { printTexts(it) }
    }
}
