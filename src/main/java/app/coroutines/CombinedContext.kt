/*
 * Holds a coroutine context as a left-leaning chain in which each node keeps one element and the
 * rest of the context, with the newest element outermost. Lookup, removal, size and containsAll
 * walk the left links in loops, while fold recurses so elements are visited oldest first. Two
 * contexts are equal when they hold the same elements in any order.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
  private val element: Element,
  private val left: CoroutineContext
) : CoroutineContext, Serializable {
  override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
    operation(left.fold(initial, operation), element)

  override fun equals(other: Any?): Boolean =
    this === other ||
      other is CombinedContext && other.size() == size() && other.containsAll(this)

  private fun contains(element: Element): Boolean =
    get(element.key) == element

  private fun containsAll(context: CombinedContext): Boolean {
    var cur = context
    while (true) {
      if (!contains(cur.element)) return false
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        // Casting the innermost left to Element relies on left never being EmptyCoroutineContext,
        // which minusKey preserves by returning the lone element instead.
        return contains(next as Element)
      }
    }
  }

  private fun size(): Int {
    var cur = this
    // Counting starts at 2, for this element plus a non-combined left; for C over (B over A), the
    // loop adds 1 and returns 3.
    var size = 2
    while (true) {
      cur = cur.left as? CombinedContext ?: return size
      size++
    }
  }

  /**
   * Nested addition sums every element's hash, so the hash ignores order just as equals does.
   */
  override fun hashCode(): Int = left.hashCode() + element.hashCode()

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

  override fun minusKey(key: Key<*>): CoroutineContext {
    element[key]?.let { return left }
    val newLeft = left.minusKey(key)
    return when {
      // Returning this when nothing was removed keeps the same instance.
      newLeft === left -> this
      newLeft === EmptyCoroutineContext -> element
      else -> CombinedContext(element, newLeft)
    }
  }

  override fun toString(): String =
    "[" + fold("") { acc, element ->
      if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
