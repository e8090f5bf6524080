package app.util

import java.util.LinkedList

/**
 * A list that keeps at most [maxSize] items: adding to a full list drops the oldest (first) item,
 * so the list holds the most recent ones in the order they came. Two lists with the same items
 * are equal.
 */
class BoundedList<E>(val maxSize: Int) : LinkedList<E>() {

    /**
     * A copy of [items] that keeps their last [maxSize] entries.
     */
    constructor(items: Collection<E>, maxSize: Int) : this(maxSize) {
        items.forEach { addLast(it) }
    }

    override fun addLast(e: E) {
        super.addLast(e)
        while (size > maxSize) removeFirst()
    }

    override fun add(element: E): Boolean {
        addLast(element)
        return true
    }
}
