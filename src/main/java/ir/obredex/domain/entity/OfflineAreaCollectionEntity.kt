package ir.obredex.domain.entity

import ir.obredex.domain.entity.offline.OfflineStaticMetaEntity

/**
 * The offline areas on offer, the links this app version can't use, and the static data that
 * every area needs.
 */
data class OfflineAreaCollectionEntity(
    val offlineAreaEntities: List<OfflineAreaEntity>,
    val unsupportedLinks: List<String>,
    val staticMeta: OfflineStaticMetaEntity
)
