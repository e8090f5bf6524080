package ir.obredex.domain.entity.navigation

/**
 * A step of the route as sent for reports. The id is taken from the step's geometry, so the same
 * step gives the same id each time it is mapped.
 */
data class LegStepEntity(
    val geometry: String?,
    val distance: Double,
    val wayIds: List<WayIdEntity>?
) {
    val id: String
        get() = geometry.orEmpty().hashCode().toString()
}
