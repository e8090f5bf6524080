package app.core

/**
 * The offline area repository under the name that the download bindings give it.
 */
interface OfflineAreaDownloadSource : OfflineDataRepository
