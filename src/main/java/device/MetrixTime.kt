package device

import java.util.concurrent.TimeUnit

/**
 * A span or a point in time, kept in the unit it was given in; points are measured from the epoch.
 */
class MetrixTime(val time: Long, val unit: TimeUnit) : Comparable<MetrixTime> {

    fun toMillis(): Long = unit.toMillis(time)

    val millis: Long
        get() = toMillis()

    val timestampMillis: Long
        get() = toMillis()

    operator fun plus(other: MetrixTime): MetrixTime = MetrixTime(toMillis() + other.toMillis(), TimeUnit.MILLISECONDS)

    operator fun minus(other: MetrixTime): MetrixTime = MetrixTime(toMillis() - other.toMillis(), TimeUnit.MILLISECONDS)

    override fun compareTo(other: MetrixTime): Int = toMillis().compareTo(other.toMillis())

    override fun equals(other: Any?): Boolean = other is MetrixTime && toMillis() == other.toMillis()

    override fun hashCode(): Int = toMillis().hashCode()

    override fun toString(): String = "${toMillis()}ms"
}
