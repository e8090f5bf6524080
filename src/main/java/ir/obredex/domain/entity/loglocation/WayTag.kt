package ir.obredex.domain.entity.loglocation

/**
 * Where a logged fix lies on the road it was on: first, inside, last, or the only one.
 */
enum class WayTag {
    START,
    MIDDLE,
    END,
    START_END
}
