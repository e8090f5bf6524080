package app.data.history

/**
 * The search history DAO under the name that the history repository and its Room implementation
 * use; its calls are OfflineGraphDao's.
 */
abstract class HistoryPlacesDao : OfflineGraphDao()
