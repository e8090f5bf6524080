package ir.obredex.domain.entity.lanrato

/**
 * The report banner on screen: one reached while driving, or one the user opened from its marker.
 */
sealed class ShowingReportBannerEntity {
    abstract val stepReport: StepReportEntity

    data class UserClicked(override val stepReport: StepReportEntity) : ShowingReportBannerEntity()

    /**
     * distance is how far ahead the report is, negative once passed. It is counted down from the
     * distance when the banner appeared by the distance driven since.
     */
    data class InProgress(
        override val stepReport: StepReportEntity,
        val distance: Double,
        val startDistance: Double,
        val startDistanceTraveled: Double,
        val isCameraLogged: Boolean = false,
        val isQuestionnaireAsked: Boolean = false,
        val questionnaireStartTimeInMillis: Long = 0L
    ) : ShowingReportBannerEntity() {

        fun calculateNewDistance(distanceTraveled: Double): Double =
            startDistance - (distanceTraveled - startDistanceTraveled)

        fun distanceUpdated(distance: Double): InProgress = copy(distance = distance)

        fun cameraLogged(): InProgress = copy(isCameraLogged = true)

        fun questionnaireAsked(startTimeInMillis: Long): InProgress =
            copy(isQuestionnaireAsked = true, questionnaireStartTimeInMillis = startTimeInMillis)

        companion object {
            fun create(stepReport: StepReportEntity, routeProgress: RouteProgressEntity): InProgress {
                val distance = routeProgress.stepDistanceRemaining - stepReport.distanceAlongGeometry
                return InProgress(stepReport, distance, distance, routeProgress.distanceTraveled)
            }
        }
    }
}
