package ir.obredex.domain.entity

/**
 * Why a banner or story closed.
 */
enum class CloseViewCauseEntity {
    AUTOMATICALLY,
    USER,
    USER_CLICKED_OUTSIDE_OF_VIEW,
    PRIORITY
}
