package com.calvebex.pet.feature.chat

/** The content type of a list item when none is given: null. */
object NoContentType : Function1<Any?, Void?> {
  /**
   * Returns null for every item, so all items share the same content type.
   */
  override fun invoke(item: Any?): Void? = null
}
