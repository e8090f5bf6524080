package app.core

/**
 * The offline area repository as its implementation declares it; the calls are OfflineDataRepository's.
 */
interface OfflineAreaRepository : OfflineAreaDownloadSource
