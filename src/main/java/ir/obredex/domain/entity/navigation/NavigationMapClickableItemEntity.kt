package ir.obredex.domain.entity.navigation

/**
 * Something on the navigation map that reacts to a tap.
 */
sealed class NavigationMapClickableItemEntity {
    /**
     * A report marker: the step it lies on and its cluster.
     */
    data class Report(val stepId: String, val clusterId: String) : NavigationMapClickableItemEntity()
}
