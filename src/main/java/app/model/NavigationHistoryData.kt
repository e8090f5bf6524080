/*
 * Holds one navigation history record: its session, progress, destination, address texts, report
 * state, times, and the consumed, pinned and online-taxi flags. Every field is mutable, and only
 * the address, title and full address may be null.
 */
package app.model

import ir.obredex.domain.entity.LatLngEntity
import java.util.Date

/**
 * Data class equality and copy cover the fourteen constructor fields; the computed is-flags below
 * have no backing fields and play no part in them.
 */
data class NavigationHistoryData(var session: String,
                                 var progress: Int,
                                 var destinationLatLng: LatLngEntity,
                                 var address: String?,
                                 var isReported: Boolean,
                                 var eta: Date,
                                 var updateAt: Date,
                                 var appSession: String,
                                 var consumed: Boolean,
                                 var title: String?,

                                 var fullAddress: String?,
                                 var pinned: Boolean,
                                 var pinnedAt: Date,
                                 var onlineTaxi: Boolean
) {
    // The flags under the names that the mapper and the DAO read them by.
    val isConsumed: Boolean get() = consumed
    val isPinned: Boolean get() = pinned
    val isOnlineTaxi: Boolean get() = onlineTaxi
}
