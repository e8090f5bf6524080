package app.data.repository

import api.FavoritePlacesSync
import app.core.SyncRepository
import app.data.db.FavoriteCategoryDao
import app.dispatch.DispatcherProvider
import app.mapper.DataErrorMapper
import ir.obredex.domain.entity.Result
import java.io.IOException

class FavoritesSyncRepository(
    private val favoriteLocationDao: FavoriteCategoryDao,
    private val syncPlaceUploader: FavoritePlacesSync,
    dispatcherProvider: DispatcherProvider,
    dataErrorMapper: DataErrorMapper
) : BaseRepository(dataErrorMapper, dispatcherProvider), SyncRepository {

    private var activeCommandsCollector: (suspend (List<String>) -> Unit)? = null

    override fun clearSyncState() {
        syncPlaceUploader.syncFavoritePlaces()
    }

    override suspend fun runSync() {
        // While a collector is assigned, a run is active and later calls return here; it is
        // cleared when the run ends or fails.
        if (activeCommandsCollector != null) return
        clearSyncState()

        // The emitted rows are ignored; each emission only triggers an upload when the DAO reports
        // pending changes.
        activeCommandsCollector = { syncRows: List<String> ->
            if (favoriteLocationDao.getPendingSyncs().isNotEmpty()) {
                syncPlaceUploader.syncFavoritePlaces()
            }
        }

        try {
            val result = executeForResult {
                favoriteLocationDao.observePendingIds()
            }
            if (result is Result.Success) {
                result.data.collect(activeCommandsCollector!!)
            }
            // Reached when the query failed or the collection ended
            throw IOException("Couldn't connect to favorites sync table?")
        } finally {
            activeCommandsCollector = null
        }
    }
}
