package collections

import androidx.collection.SparseArrayCompat

/** Returns a read-only iterator over the values of this container, in index order. */
internal fun <T> SparseArrayCompat<T>.asIterator(): Iterator<T> = object : Iterator<T> {
    // size() is read on every hasNext(), so a size change during iteration is seen.
    private var index = 0
    override fun hasNext(): Boolean =
        index < size()

    override fun next(): T =
        valueAt(index++)
}
