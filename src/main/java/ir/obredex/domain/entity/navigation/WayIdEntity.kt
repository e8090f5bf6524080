package ir.obredex.domain.entity.navigation

/**
 * A road (way) and the direction it is driven in.
 */
data class WayIdEntity(
    val wayId: Long,
    val direction: String
)
