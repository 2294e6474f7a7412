package com.calvebex.pet.feature.chat

object ChatScreenChatScreenLambdaInlinedItemsDefaultClosure7x0x0x1 : Function1<Any?, Void?> {
  override fun invoke(item: Any?): Void? = null
}
