/*
 * Converts navigation-history records between the app's NavigationHistoryData and the domain's
 * NavigationHistoryEntity, field by field. It also builds the small models used to mark a session
 * consumed, to update its progress and ETA, or to set its reported flag.
 */
package app.mapper

import app.model.NavigationHistoryConsume
import app.model.NavigationHistoryData
import app.model.NavigationHistoryUpdate
import app.model.NavigationHistoryUpdateReport
import ir.obredex.domain.entity.NavigationHistoryEntity
import java.util.Date

class NavigationHistoryMapper {

    /**
     * The second argument is always true.
     */
    fun createSessionModel(session: String) = NavigationHistoryConsume(session, true)

    fun createEtaModel(session: String, progress: Int, eta: Date) =
        NavigationHistoryUpdate(session, progress, eta)

    fun createSessionFlagModel(session: String, isReported: Boolean) =
        NavigationHistoryUpdateReport(session, isReported)

    /** The same mapping, under the name that the repository calls it by. */
    fun getEntityFromModel(model: NavigationHistoryData) = toNavigationHistoryEntity(model)

    fun toNavigationHistoryEntity(model: NavigationHistoryData) = NavigationHistoryEntity(
        model.session,
        model.progress,
        model.destinationLatLng,
        model.address,
        model.isReported,
        model.eta,
        model.updateAt,
        model.appSession,
        model.isConsumed,
        model.fullAddress,
        model.title,
        model.isPinned,
        model.pinnedAt,
        model.isOnlineTaxi
    )

    /**
     * Arguments are positional, so each list must follow its own constructor's parameter order.
     * Here title comes before fullAddress, the reverse of toNavigationHistoryEntity, and the
     * entity's pinned fills the slot fed by isPinned in the other direction.
     */
    fun toNavigationHistoryModel(entity: NavigationHistoryEntity) = NavigationHistoryData(
        entity.session,
        entity.progress,
        entity.destinationLatLng,
        entity.address,
        entity.isReported,
        entity.eta,
        entity.updateAt,
        entity.appSession,
        entity.isConsumed,
        entity.title,
        entity.fullAddress,
        entity.pinned,
        entity.pinnedAt,
        entity.isOnlineTaxi
    )
}
