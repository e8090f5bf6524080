package app.data.repository

import app.core.SavedPlaceLookupRepository
import app.data.db.FavoriteCategoryDao
import app.dispatch.DispatcherProvider
import app.mapper.DataErrorMapper
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * Looks saved places up in the local favourites: the nearest one to a location, or one by id.
 */
class SavedPlacesRepositoryImpl(
    private val favoriteLocationDao: FavoriteCategoryDao,
    dataErrorMapper: DataErrorMapper,
    dispatcher: DispatcherProvider,
) : BaseRepository(dataErrorMapper, dispatcher), SavedPlaceLookupRepository {

    /**
     * The nearest saved place in the box reaching radius metres around location; fails when there
     * is none.
     */
    override suspend fun getClosestNeighbourPlace(location: LatLngEntity, radius: Double): Result<SavedPlaceEntity> =
        safeCall {
            val closest = favoriteLocationDao.findFavoritesNear(location, radius).firstOrNull()
                ?: throw BaladException("no saved place within $radius m")
            closest.toEntity()
        }

    override suspend fun getSavedPlaceById(id: String): Result<SavedPlaceEntity> =
        safeCall { favoriteLocationDao.fetchFavorite(id).toEntity() }
}
