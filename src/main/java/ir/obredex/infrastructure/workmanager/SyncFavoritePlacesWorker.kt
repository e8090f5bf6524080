/*
 * Pulls pending saved-place sync commands from a SavedPlaceRepository, sends them to LocationsApi,
 * and writes the categories and locations the server returns into FavoriteCategoryDao before
 * telling SavedPlacePresenter the sync succeeded. Everything runs synchronously on the worker
 * thread through blockingGet, so errors from the repository, the network call or the database
 * write all land in the same catch. Failures refresh the repository and retry, until the attempt
 * count gives up by reporting success. The nested factory injects all seven collaborators.
 */
package ir.obredex.infrastructure.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.LocationsApi
import app.core.EventTracker
import app.core.SavedPlaceRepository
import app.data.db.FavoriteCategoryDao
import app.favorite.sync.SavedPlacePresenter
import app.savedplaces.remote.SavedPlaceCategoryResponse
import savedplaces.LocationsRequest
import app.store2.NavigationStatus
import app.util.BaladLogger
import app.workers.WorkerFactory
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.SavedPlaceSyncCommandEntity
import app.data.model.CategoryModel
import app.favorite.FavoriteLocation

class SyncFavoritePlacesWorker(
    private val savedPlacesDao: FavoriteCategoryDao,
    private val savedPlacesRepository: SavedPlaceRepository,
    private val savedPlacesActor: SavedPlacePresenter,
    private val savedPlaceDataSource: LocationsApi,
    private val connectivityStateStore: NavigationStatus,
    private val baladLogger: BaladLogger,
    private val analyticsManager: EventTracker,
    context: Context,
    private val workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
    }

    /**
     * Converts server category responses into the DAO's models: booleans become 1 or 0, and every
     * location gets the id of the category it came from as its categoryId.
     */
    private fun forwardSyncedPlaces(savedPlaces: List<SavedPlaceCategoryResponse>) {
        val map =
            savedPlaces.map { savedCategoryResponse ->
                val savedPlaceCategory = CategoryModel(
                    id = savedCategoryResponse.id,
                    editable = if (savedCategoryResponse.isEditable) 1 else 0,
                    showOnMap = if (savedCategoryResponse.showOnMap) 1 else 0,
                    name = savedCategoryResponse.name,
                    icon = savedCategoryResponse.icon,
                    description = savedCategoryResponse.description,
                    isPublic = savedCategoryResponse.isPublic

                )
                // A category whose locations list is null keeps null here rather than an empty
                // list; the fold below skips it.
                val favoriteLocations = savedCategoryResponse.locations?.map { locationResponse ->
                    FavoriteLocation(
                        id = locationResponse.id,
                        categoryId = savedCategoryResponse.id,
                        locationName = locationResponse.name,
                        lat = locationResponse.latitude,
                        lng = locationResponse.longitude,
                        token = locationResponse.token,
                        locationType = locationResponse.type,
                        address = locationResponse.address
                    )
                }
                Pair(savedPlaceCategory, favoriteLocations)
            }
        // Keyed by CategoryModel, so responses yielding equal models under its equals keep only
        // the last pair.
        val syncedFavoriteList = map.toMap()

        savedPlacesDao.syncWithServer(
            syncedFavoriteList.keys.toList(),
            syncedFavoriteList.values.fold(mutableListOf<FavoriteLocation>()) { acc, list ->
                list?.let { acc.addAll(it) }
                acc
            }
        )

        // Called only after syncWithServer returns; an exception there skips this call and sends
        // the worker into its retry path.
        savedPlacesActor.syncSucceeded()
        timber.log.Timber.d("SavedPlaces Synced")
    }

    @Throws(BaladException::class)
    private fun loadSyncCommands(): List<SavedPlaceSyncCommandEntity> {
        return savedPlacesRepository.getSyncCommands()
    }

    override fun doWork(): Result {
        if (!connectivityStateStore.connectivityState.isConnected) {
            return Result.retry()
        }
        try {
            val savedPlacesSyncCommands = loadSyncCommands()
            savedPlaceDataSource.getLocations(
                LocationsRequest(savedPlacesSyncCommands)
            ).doOnSuccess {
                // A null response leads to no DAO write, yet the run still reports success.
                it?.let {
                    forwardSyncedPlaces(it.savedPlaces)
                }
            }.blockingGet()

            return Result.success()
        } catch (throwable: Throwable) {
            baladLogger.logE(throwable)
            // The repository refresh runs on every failure, whether or not a retry follows.
            savedPlacesRepository.refreshSavedPlaces()
            // runAttemptCount is 0 on the first run, so the 13th failing run (count 12) records a
            // sync failure and returns success to stop further retries.
            return if (workerParams.runAttemptCount >= 12) {
                analyticsManager.trackSyncFailure()
                Result.success()
            } else {
                Result.retry()
            }
        }
    }

    class SyncFavoritePlacesWorkerFactory(
        private val savedPlacesDao: FavoriteCategoryDao,
        private val savedPlacesRepository: SavedPlaceRepository,
        private val savedPlacesActor: SavedPlacePresenter,
        private val savedPlaceDataSource: LocationsApi,
        private val connectivityStateStore: NavigationStatus,
        private val baladLogger: BaladLogger,
        private val analyticsManager: EventTracker
    ) : WorkerFactory {
        override fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
            return SyncFavoritePlacesWorker(
                savedPlacesDao = savedPlacesDao,
                baladLogger = baladLogger,
                savedPlacesRepository = savedPlacesRepository,
                savedPlacesActor = savedPlacesActor,
                savedPlaceDataSource = savedPlaceDataSource,
                context = appContext,
                workerParams = workerParameters,
                connectivityStateStore = connectivityStateStore,
                analyticsManager = analyticsManager
            )
        }
    }
}
