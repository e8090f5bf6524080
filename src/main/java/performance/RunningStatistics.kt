/*
 * Keeps the count, min, max, mean and population variance of a stream of longs in one pass, using
 * Welford's update.
 */
package performance

class RunningStatistics {

    var count = 0
        private set
    var min: Long = Long.MAX_VALUE
        private set
    var max: Long = Long.MIN_VALUE
        private set
    var mean: Double = 0.0
        private set

    private var m2 = 0.0

    val variance: Double
        get() = m2 / count.toDouble()

    fun add(value: Long) {
        val oldMean = mean
        val oldM2 = m2

        count += 1
        min = minOf(min, value)
        max = maxOf(max, value)

        val x = value.toDouble()
        val delta = x - oldMean
        mean = oldMean + delta / count.toDouble()
        // Example: adding 300 then 200 gives mean 250 and m2 5000, so the variance is 2500.
        m2 = oldM2 + delta * (x - mean)
    }

    fun reset() {
        count = 0
        min = Long.MAX_VALUE
        max = Long.MIN_VALUE
        mean = 0.0
        m2 = 0.0
    }
}
