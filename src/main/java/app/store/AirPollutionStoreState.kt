/*
 * Immutable snapshot of air pollution data: node and reading start null, and the visibility flag
 * starts true.
 */
package app.store

import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity

data class AirPollutionStoreState(
    val airPollutionNode: AirPollutionNodeEntity? = null,
    val airPollutionIsVisible: Boolean = true,
    val airPollution: AirPollutionEntity? = null,
)
