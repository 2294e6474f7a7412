package com.calvebex.pet.feature.chat

/** The content type of the list item at an index: [contentType] of that item of [items]. */
class ItemContentTypeAtIndex(
  private val contentType: Function1<Any?, Any?>,
  private val items: List<Any?>,
) : Function1<Any?, Any?> {
  /**
   * Unboxes the generic index; anything that isn't a Number throws ClassCastException.
   */
  override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

  fun invoke(index: Int): Any? = contentType(items[index])
}
