/*
 * Declares read-only state for an air pollution banner: expanded and closed flags, visibility, and
 * an optional node.
 */
package app.store2

import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity

interface AirPollutionContract {

    val isBannerExpanded: Boolean

    val isBannerClosed: Boolean

    val airPollutionNode: AirPollutionNodeEntity?

    val isVisible: Boolean
}
