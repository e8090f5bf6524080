package app.favorite.sync

import app.action.BaladAction
import app.action.BaseActor
import app.core.ErrorMapper
import app.core.SavedPlaceRepository
import app.core.StoreDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reads the saved places and their categories from the repository into the saved places store.
 */
class GetSavedPlacesActionCreator(
    dispatcher: StoreDispatcher,
    private val savedPlaceRepository: SavedPlaceRepository,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    fun loadAllSavedPlaces() {
        allSavedPlaces()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dispatch(BaladAction("ACTION_SAVED_PLACE_LIST_RECEIVED", it)) },
                { dispatch(BaladAction("ACTION_SAVED_PLACE_LIST_ERROR", domainErrorMapper.toBaladException(it))) }
            )
    }

    /**
     * Home is the place of location type 0 and work the one of type 1; either may be missing.
     */
    fun loadHomeAndWork() {
        allSavedPlaces()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { places ->
                    dispatch(BaladAction("ACTION_SAVED_HOME_RECEIVED", places.firstOrNull { it.locationType == 0 }))
                    dispatch(BaladAction("ACTION_SAVED_WORK_RECEIVED", places.firstOrNull { it.locationType == 1 }))
                },
                {
                    val error = domainErrorMapper.toBaladException(it)
                    dispatch(BaladAction("ACTION_SAVED_HOME_ERROR", error))
                    dispatch(BaladAction("ACTION_SAVED_WORK_ERROR", error))
                }
            )
    }

    fun loadCategories() {
        savedPlaceRepository.getCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dispatch(BaladAction("ACTION_SAVED_PLACE_CATEGORIES_RECEIVED", it)) },
                { domainErrorMapper.toBaladException(it) }
            )
    }

    /**
     * The places of one category; the scope is the caller's, so leaving the screen cancels it.
     */
    fun loadPlacesForCategory(categoryId: String, scope: CoroutineScope) {
        scope.launch {
            when (val result = savedPlaceRepository.fetchSavedPlaces(categoryId)) {
                is Result.Success -> dispatch(BaladAction("ACTION_SAVED_PLACES_RECEIVED", result.data))
                is Result.Failed -> dispatch(BaladAction("ACTION_SAVED_PLACES_ERROR", domainErrorMapper.toBaladException(result.exception)))
                else -> {}
            }
        }
    }

    /**
     * Every saved place, handed first to the repository's merge, which mirrors them as launcher
     * shortcuts.
     */
    private fun allSavedPlaces() =
        savedPlaceRepository.getAllSavedPlaces().map { savedPlaceRepository.mergeSavedPlaces(it) }

    /**
     * Drops the pending changes older than a day before the places are read again; the places and
     * their ids stay.
     */
    fun resetSavedPlaces() {
        // The database may not be touched on the main thread; the loads that follow wait for it.
        io.reactivex.Completable.fromAction { savedPlaceRepository.resetSavedPlaces() }
            .subscribeOn(Schedulers.io())
            .blockingAwait()
    }
}
