package ir.obredex.domain.entity.offline

import ir.obredex.domain.entity.OfflineAreaEntity

/**
 * A request to download an offline area, with what the map tiles need (pixel ratio, cache
 * folder, links to skip) and the shared static data's address. downloadProgress follows it once
 * it has started.
 */
data class OfflineDownloadRequestEntity(
    val offlineAreaEntity: OfflineAreaEntity,
    val pixelRatio: Float,
    val cacheDir: String,
    val unsupportedLinks: List<String>,
    val staticMetaUrl: String,
    val downloadProgress: DownloadProgress? = null
)
