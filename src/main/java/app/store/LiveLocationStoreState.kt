/*
 * Holds the state of live-location sharing: whether the service is running, the last location
 * sent, the current link and the last error.
 */
package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.livelocation.LiveLocationLinkEntity
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity

data class LiveLocationStoreState(
    val isServiceRunning: Boolean = false,
    val mostRecentLocation: LiveLocationUpdateLinkRequestEntity? = null,
    val liveLocationLinkEntity: LiveLocationLinkEntity? = null,
    val exception: BaladException? = null,
) {
    fun clearException() = copy(exception = null)

    /**
     * Sets every field back to its constructor default, so the result equals a new default state.
     */
    fun reset() = copy(
        isServiceRunning = false, mostRecentLocation = null,
        liveLocationLinkEntity = null, exception =  null
    )
}
