package com.calvebex.pet.feature.chat

/** The key of the list item at an index: [key] of that item of [items]. */
class ItemKeyAtIndex(
  private val key: Function1<Any?, Any?>,
  private val items: List<Any?>,
) : Function1<Any?, Any?> {
  override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())

  /**
   * An index out of range throws, as List.get does.
   */
  fun invoke(index: Int): Any? = key(items[index])
}
