/*
 * Renders a pet-care chat screen in Jetpack Compose: a header, a scrolling list of message
 * bubbles, and a bottom bar with suggestion chips and a text field. Typed text lives in saveable
 * state, and send appends it to a saveable list of strings. The LazyColumn renders that list as
 * user bubbles between fixed assistant bubbles. MessageBubble draws every message, choosing side,
 * colour and border from the user flag, and can nest ProductCard under the text. All assistant
 * replies here are fixed text, and no code in this file calls a service.
 */
package com.calvebex.pet.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Background colour of the Scaffold container, showing behind the message list wherever bubbles do
 * not cover it.
 */
private val Warm = Color(0xFFFBF4EC)

internal val Muted = Color(0xFF8B7663)

@Composable
fun ChatScreen() {

    // Current input text. rememberSaveable keeps it across configuration changes such as rotation,
    // and both the chips and the text field write to it.
    var query by rememberSaveable { mutableStateOf("") }

    // Sent user messages, seeded with one entry. The list is never changed in place: send assigns
    // a new, unequal list, and that assignment is what makes the state change visible to Compose
    // and redraws the LazyColumn.
    var messages by rememberSaveable {
        mutableStateOf(
            listOf(
                "那平时怎么预防？"
            )
        )
    }

    // Both the send icon and the round button add the typed text as a message
    fun send() {

        // isNotBlank rejects empty and whitespace-only input, so pressing send on "   " does
        // nothing and leaves the field as it is. Accepted text is stored untrimmed, with its
        // spaces.
        if (
            query.isNotBlank()
        ) {

            // Appending builds a new list. With the one seed entry, sending "hi" yields a two-item
            // list, which shows as two user bubbles.
            messages =
                messages +
                        query

            // Clearing has to come after the append. If it came first, the empty string would be
            // appended instead of the typed text.
            query = ""
        }
    }

    Scaffold(

        topBar = {

            CalvebexHeader(
                chip = "猫咪虫虫",
                title = "咨询自己的小猫"
            )
        },

        bottomBar = {

            Column(
                modifier = Modifier

                    .background(Color.White)

                    .padding(
                        start = 14.dp,
                        top = 8.dp,
                        end = 14.dp,
                        bottom = 16.dp
                    )
            ) {

                // The chips scroll sideways instead of wrapping, so the row stays one line high on
                // narrow screens.
                Row(

                    modifier = Modifier
                        .horizontalScroll(
                            rememberScrollState()
                        ),

                    horizontalArrangement =
                        Arrangement.spacedBy(8.dp)

                ) {

                    listOf(

                        "食欲不振怎么办",

                        "什么时候该驱虫",

                        "怎么选猫粮",

                        "疫苗怎么安排"

                    ).forEach {

                        // A chip only copies its label into the input. The user still has to press
                        // send, and any text already typed is replaced, not extended.
                        AssistChip(

                            onClick = {

                                query = it
                            },

                            label = {

                                Text(it)
                            }
                        )
                    }
                }

                Row(

                    modifier = Modifier.padding(
                        top = 9.dp
                    ),

                    verticalAlignment =
                        Alignment.CenterVertically
                ) {

                    IconButton(
                        onClick = {}
                    ) {

                        Icon(
                            imageVector =
                                Icons.Default.Add,

                            contentDescription = null
                        )
                    }

                    // weight(1f) gives the field all the width left over after the two fixed-size
                    // buttons in this row.
                    TextField(

                        value = query,

                        onValueChange = {

                            query = it
                        },

                        modifier = Modifier.weight(1f),

                        placeholder = {

                            Text(
                                "和阿福说点什么…"
                            )
                        },

                        trailingIcon = {

                            IconButton(

                                onClick = ::send
                            ) {

                                Icon(

                                    imageVector =
                                        Icons.Default.Send,

                                    contentDescription = null,

                                    tint =
                                        MaterialTheme
                                            .colorScheme
                                            .primary
                                )
                            }
                        },

                        shape =
                            RoundedCornerShape(26.dp)
                    )

                    IconButton(

                        onClick = ::send,

                        modifier = Modifier
                            .padding(start = 8.dp)

                            .size(52.dp)
                    ) {

                        Icon(

                            imageVector =
                                Icons.Default.Mic,

                            contentDescription = null,

                            tint =
                                MaterialTheme
                                    .colorScheme
                                    .primary
                        )
                    }
                }
            }
        },

        containerColor = Warm

    ) { padding ->

        LazyColumn(

            modifier = Modifier.fillMaxSize(),

            contentPadding =
                PaddingValues(
                    start = 18.dp,
                    top = padding.calculateTopPadding() + 4.dp,
                    end = 18.dp,
                    bottom =
                        padding.calculateBottomPadding() + 10.dp
                ),

            verticalArrangement =
                Arrangement.spacedBy(14.dp)

        ) {

            // The content padding above adds the Scaffold's bar heights plus 4 dp at the top and
            // 10 dp at the bottom, so the first and last bubbles can scroll clear of the header
            // and the input bar. Items appear in declaration order, with the fixed bubbles first.
            item {

                MessageBubble(

                    title = "阿福 · 8:12",

                    text =
                        "虫虫小帅，这条聊天室会结合宠物档案、过敏史和现有证据给出家庭备忘建议。它不会替代兽医诊断。",

                    user = false
                )
            }

            item {

                MessageBubble(

                    title = "要关注",

                    text =
                        "Milo 近一周记录 3 次呕吐。",

                    user = false
                )
            }

            item {

                // Hard-coded user bubble with an empty title, so MessageBubble draws no header
                // line and no top gap above the text.
                MessageBubble(

                    title = "",

                    text =
                        "虫虫状态和体重小帅最近还可以。",

                    user = true
                )
            }

            // Typed messages render here, after the fixed bubbles but before the closing assistant
            // reply, so new messages do not land at the very end. After one send the column holds
            // 3 fixed, 2 list and 1 final bubble, six in all. No key is given, so items are
            // tracked by position and duplicate texts cause no conflict.
            items(
                messages
            ) { message ->

                MessageBubble(

                    title = ""

                ,

                    text = message,

                    user = true
                )
            }

            item {

                // The only bubble with product = true, and therefore the only one that nests a
                // ProductCard.
                MessageBubble(

                    title = "阿福",

                    text =
                        "适合兽医沟通的蛋白质来源：鱼类的氮氧化物对大多数猫很友好，但仍建议与兽医确认个体差异...",

                    user = false,

                    product = true
                )
            }
        }
    }
}

/**
 * Draws one message. user decides placement and colours, title controls the header line and the
 * gap below it, and product appends a card under the text.
 */
@Composable
internal fun MessageBubble(

    title: String,

    text: String,

    user: Boolean,

    product: Boolean = false
) {

    // Full-width row whose arrangement pushes user bubbles to the right edge and all others to the
    // left.
    Row(

        modifier = Modifier.fillMaxWidth(),

        horizontalArrangement =

            if (user)
                Arrangement.End
            else
                Arrangement.Start,

        verticalAlignment = Alignment.Top
    ) {

        // User bubbles get the primary fill and no border. Other bubbles get a white fill outlined
        // in outlineVariant.
        Surface(

            shape =
                RoundedCornerShape(24.dp),

            color =

                if (user)
                    MaterialTheme.colorScheme.primary
                else
                    Color.White,

            border =

                if (user)
                    null
                else
                    BorderStroke(
                        1.dp,
                        MaterialTheme.colorScheme
                            .outlineVariant
                    )
        ) {

            // widthIn comes before padding, so the 320 dp cap includes the 15 dp padding on each
            // side. The text therefore wraps at 290 dp.
            Column(

                modifier =
                    Modifier.widthIn(
                        max = 320.dp
                    ).padding(15.dp)
            ) {

                // Blank titles, including whitespace-only ones, skip the header line entirely.
                if (
                    title.isNotBlank()
                ) {

                    Text(

                        text = "✦  $title",

                        color =

                            if (user)
                                Color.White
                            else
                                MaterialTheme
                                    .colorScheme
                                    .primary,

                        fontWeight =
                            FontWeight.Bold,

                        style =
                            MaterialTheme
                                .typography
                                .labelLarge
                    )
                }

                // The top gap mirrors the header check: 0 dp when no title was drawn, and 8 dp
                // below a title.
                Text(

                    text = text,

                    modifier =
                        Modifier.padding(
                            top =

                                if (
                                    title.isBlank()
                                ) 0.dp
                                else
                                    8.dp
                        ),

                    color =

                        if (user)
                            Color.White
                        else
                            MaterialTheme
                                .colorScheme
                                .onSurface,

                    lineHeight =
                        24.sp
                )

                // The card sits inside the same Column, so it shares the 290 dp content width
                // limit.
                if (product) {

                    ProductCard()
                }
            }
        }
    }
}

/**
 * Fixed product row with no parameters, so every call shows the same content.
 */
@Composable
private fun ProductCard() {

    // The 13 dp top padding separates the card from the message text above it.
    Card(

        modifier =
            Modifier.padding(
                top = 13.dp
            ),

        colors =
            CardDefaults.cardColors(
                containerColor =
                    Color(0xFFF5EDE3)
            ),

        shape =
            RoundedCornerShape(18.dp)
    ) {

        Row(

            modifier =
                Modifier.fillMaxWidth()

                    .padding(10.dp),

            verticalAlignment =
                Alignment.CenterVertically,

            horizontalArrangement =
                Arrangement.spacedBy(10.dp)
        ) {

            Text(
                "🐟"
            )

            Text(

                text =
                    "81% 鲜鱼 + 鲑鱼 + 蛋壳粉",

                fontWeight =
                    FontWeight.Bold
            )
        }
    }
}
