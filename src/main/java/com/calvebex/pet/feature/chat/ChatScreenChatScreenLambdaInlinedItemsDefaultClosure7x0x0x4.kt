package com.calvebex.pet.feature.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Item content of the message list: renders each message as a bubble.
class ChatScreenChatScreenLambdaInlinedItemsDefaultClosure7x0x0x4(
  private val items: List<Any?>,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
  override fun invoke(
    scope: Any?,
    index: Any?,
    composer: Any?,
    changed: Any?,
  ) {
    invoke(scope as LazyItemScope, (index as Number).toInt(), composer as Composer, (changed as Number).toInt())
  }

  fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
    var dirty = changed
    if (changed and 6 == 0) {
      dirty = (if (composer.changed(scope)) 4 else 2) or changed
    }
    if (changed and 0x30 == 0) {
      dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 0x01)) {
      if (isTraceInProgress()) {
        traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
      }
      val message = items[index] as String
      composer.startReplaceGroup(-1821497097)
      sourceInformation(composer, "CN(message)*216@8943L32:ChatScreen.kt#qsjqlx")
      MessageBubble("", message, true, false, composer, 0x186, 8)
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
