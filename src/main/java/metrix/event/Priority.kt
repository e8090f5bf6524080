package metrix.event

/**
 * IMMEDIATE events are sent as soon as they are stored; WHENEVER events wait for the next batch.
 */
enum class Priority {
    IMMEDIATE,
    WHENEVER
}
