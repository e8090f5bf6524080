/*
 * Holds performance metrics in a first-in, first-out queue capped at capacity, so that items can
 * be drained in batches.
 */
package performance.metrics

import ir.obredex.domain.entity.performancemetrics.PerformanceMetricEntity
import java.util.LinkedList
import java.util.Queue

class BoundedMetricQueue {
    private val capacity = 50000
    private val items: Queue<PerformanceMetricEntity> = LinkedList<PerformanceMetricEntity>()

    fun enqueue(item: PerformanceMetricEntity) {
        items.add(item)
        // The oldest item is evicted after each add, so the size never stays above capacity; for
        // example, the 50001st add drops the first item.
        if (this.size() > capacity) {
            items.remove()
        }
    }

    fun size(): Int {
        return items.size
    }

    fun drain(count: Int): List<PerformanceMetricEntity> {
        if (count <= 0) {
            throw IllegalArgumentException("count must be greater than 0")
        }
        val list = ArrayList<PerformanceMetricEntity>()
        // This removes and returns up to count items in insertion order, or fewer once the queue
        // runs empty.
        while (list.size < count) {
            val entity: PerformanceMetricEntity? = items.poll()
            if (entity == null) {
                break
            }
            list.add(entity)
        }
        return list
    }
}
