/*
 * Holds a coroutine context as a left-nested chain, each node adding one element to the context on
 * its left. Lookups walk from the newest element toward the oldest, while fold visits the oldest
 * first. Equality ignores order.
 */
package app.coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as ContextElement
import kotlin.coroutines.CoroutineContext.Key as ContextKey
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
	@JvmField val element: ContextElement,
	@JvmField val left: CoroutineContext
) : CoroutineContext, Serializable {

	/**
	 * Folding left before applying element makes the leftmost element the first one folded.
	 */
	override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
		operation(left.fold(initial, operation), element)

	override operator fun <E : ContextElement> get(key: ContextKey<E>): E? {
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

	override fun minusKey(key: ContextKey<*>): CoroutineContext {
		element[key]?.let { return left }
		val newLeft = left.minusKey(key)
		return when {
			// No node is rebuilt when the key was absent.
			newLeft === left -> this
			// A chain reduced to one element collapses to that element itself.
			newLeft === EmptyCoroutineContext -> element
			else -> CombinedContext(element, newLeft)
		}
	}

	fun size(): Int {
		var cur = this
		// This node's element plus the final non-combined left make 2, so two linked nodes give 3.
		var size = 2
		while (true) {
			cur = cur.left as? CombinedContext ?: return size
			size++
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CombinedContext || other.size() != size()) return false
		// Every element of this context must be present in the other one
		var cur = this
		while (true) {
			if (other[cur.element.key] != cur.element) return false
			val next = cur.left
			if (next is CombinedContext) {
				cur = next
			} else {
				next as ContextElement
				return other[next.key] == next
			}
		}
	}

	/**
	 * A plain sum does not depend on order, matching equals.
	 */
	override fun hashCode(): Int = left.hashCode() + element.hashCode()

	/**
	 * Two elements A then B print as "[A, B]".
	 */
	override fun toString(): String =
		"[" + fold("") { acc, element ->
			if (acc.isEmpty()) element.toString() else "$acc, $element"
		} + "]"
}
