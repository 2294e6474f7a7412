package com.calvebex.pet.feature.chat

class ChatScreenChatScreenLambdaInlinedItemsDefaultClosure7x0x0x2(
  private val key: Function1<Any?, Any?>,
  private val items: List<Any?>,
) : Function1<Any?, Any?> {
  override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

  fun invoke(index: Int): Any? = key(items[index])
}
