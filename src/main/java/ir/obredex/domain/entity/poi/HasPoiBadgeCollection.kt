package ir.obredex.domain.entity.poi

/**
 * Something shown with a place's badges.
 */
interface HasPoiBadgeCollection {
    val poiBadges: List<PoiBadgeEntity>?
}
