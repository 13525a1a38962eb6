/*
 * Holds a coroutine context as a chain of cells, each with one element and the context to its
 * left. Lookups walk left from the newest element, and fold starts from the leftmost. Removing a
 * key rebuilds only the cells above it.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import java.io.Serializable

class CombinedContext(
  private val element: Element,
  private val left: CoroutineContext
) : CoroutineContext, Serializable {
  override fun <E : Element> get(key: Key<E>): E? {
    var cur = this
    while (true) {
      cur.element[key]?.let { return it }
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        return next[key]
      }
    }
  }
  override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
    operation(left.fold(initial, operation), element)
  override fun minusKey(key: Key<*>): CoroutineContext {
    element[key]?.let { return left }
    val newLeft = left.minusKey(key)
    return when {
      newLeft === left -> this
      // When one element is left, it stands alone rather than being wrapped around an empty
      // context.
      newLeft === EmptyCoroutineContext -> element
      else -> CombinedContext(element, newLeft)
    }
  }
  /**
   * Two contexts are equal when their chains are the same length and each element of this one is
   * found by key in the other, in any order.
   */
  override fun equals(other: Any?): Boolean = this === other ||
    other is CombinedContext && other.size == size && other.containsAll(this)
  override fun hashCode(): Int = left.hashCode() + element.hashCode()
  override fun toString(): String = "[" + fold("") { acc, element ->
    if (acc.isEmpty()) element.toString() else "$acc, $element"
  } + "]"
  private val size: Int get() {
    var cur = this
    // The count starts at two, because the innermost cell's left side is not a chain and counts as
    // one element.
    var size = 2
    while (true) {
      cur = (cur.left as? CombinedContext) ?: return size
      size++
    }
  }
  private fun containsAll(context: CombinedContext): Boolean {
    var cur = context
    while (true) {
      if (!contains(cur.element)) return false
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        return contains(next as Element)
      }
    }
  }
  private fun contains(element: Element): Boolean = get(element.key) == element
}
