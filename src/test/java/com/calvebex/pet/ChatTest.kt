/*
 * Robolectric tests of the chat input on MainActivity, with the AI chat tab opened before each
 * test. Messages are sent by the button after the field or by the icon inside it. Each check
 * counts text nodes and reads the field's editable text.
 */
package com.calvebex.pet

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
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
import androidx.compose.ui.text.AnnotatedString
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ChatTest {
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The input is the only node that accepts text, so this finder relies on there being exactly
     * one.
     */
    private fun field() = compose.onNode(hasSetTextAction())

    /** The round button after the field. */
    private fun send() {
        field().onParent().onChildren().onLast().performClick()
        // Scrolls to the node reading ✦  阿福, which must exist after a send.
        compose.scrollTo(hasText("✦  阿福"))
    }

    /**
     * Compares the editable text exactly, so an empty string means the field was cleared.
     */
    private fun fieldHolds(text: String) = SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString(text))

    /**
     * Runs after the rules, so every test starts with the chat tab open.
     */
    @Before
    fun openChat() {
        compose.tab("AI对话").performClick()
    }

    @Test
    fun aSuggestionFillsTheFieldAndSendingAddsItAsABubble() {
        compose.onNodeWithText("疫苗怎么安排").performClick()
        field().assert(fieldHolds("疫苗怎么安排"))
        send()
        compose.onAllNodesWithText("疫苗怎么安排").assertCountEquals(2)
        field().assert(fieldHolds(""))
    }

    @Test
    fun theSendIconInTheFieldSendsToo() {
        field().performTextReplacement("怎么选猫粮")
        // The field's one clickable child is its send icon.
        field().onChildren().filterToOne(hasClickAction()).performClick()
        compose.scrollTo(hasText("✦  阿福"))
        compose.onAllNodesWithText("怎么选猫粮").assertCountEquals(2)
        field().assert(fieldHolds(""))
    }

    @Test
    fun aBlankFieldAddsNothing() {
        field().performTextReplacement("   ")
        send()
        // Whitespace only: just the field matches, so no bubble is added and the text is not
        // cleared.
        compose.onAllNodesWithText("   ").assertCountEquals(1)
        field().assert(fieldHolds("   "))
    }
}
