/*
 * Summary statistics for one name over one closed aggregation window.
 */
package performance

data class AggregatedSession(
    val name: String,
    val start: Long,
    val end: Long,
    val count: Int,
    val min: Long,
    val max: Long,
    val mean: Long,
    val std: Long
)
