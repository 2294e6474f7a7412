package com.calvebex.pet.feature.chat

class ChatScreenChatScreenLambdaInlinedItemsDefaultClosure7x0x0x3(
  private val contentType: Function1<Any?, Any?>,
  private val items: List<Any?>,
) : Function1<Any?, Any?> {
  override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

  fun invoke(index: Int): Any? = contentType(items[index])
}
