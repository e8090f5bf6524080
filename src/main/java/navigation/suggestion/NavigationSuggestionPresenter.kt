/*
 * Sends the user's responses to suggestions to the suggestion API and decides what to offer when
 * the app opens. suggestOnAppOpen first looks in stored history for a navigation that can be
 * resumed. Only if that Single fails, which includes the case where no history entry passes the
 * filters, does it request server suggestions built from the saved places. Results reach the store
 * as BaladAction dispatches on the main thread, and both lookups are subscribed on the io
 * scheduler.
 */
package navigation.suggestion

import app.action.BaladAction
import app.action.BaseActor
import app.action.navigation.NavigationRouteActor
import app.core.NavigationHistoryStore
import app.core.StoreDispatcher
import app.core.SuggestionApi
import app.mapui.distanceBetween
import io.reactivex.schedulers.Schedulers
import schedulers.AndroidSchedulers
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.suggestion.PlacesForSuggestionOnAppOpen
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenRequestBody
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity

class NavigationSuggestionPresenter(
    dispatcher: StoreDispatcher,
    private val navigationRouteActor: NavigationRouteActor,
    private val suggestionRepository: SuggestionApi,
    private val navigationHistoryRepository: NavigationHistoryStore
) : BaseActor(
    dispatcher
) {
    /**
     * This is the distance threshold for findResumableNavigation: a destination must be farther
     * than this from the current position to be offered for resuming.
     */
    private val maxDistance = 500

    fun removeSuggestion(id: String) {
        // The Disposable passed to onSubscribe is not kept, so nothing here can cancel the call,
        // and failures are only printed. acceptSuggestion, dismissSuggestion and rejectSuggestion
        // follow the same pattern with their own API call.
        suggestionRepository.markDismissed(id)
            .subscribeOn(Schedulers.io())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    fun acceptSuggestion(id: String) {
        suggestionRepository.markAccepted(id)
            .subscribeOn(Schedulers.io())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    fun dismissSuggestion(id: String) {
        suggestionRepository.markClosed(id)
            .subscribeOn(Schedulers.io())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    fun endNavigationSession(session: String) {
        // This hands the session to the history store with no scheduler or subscription applied
        // here.
        navigationHistoryRepository.deleteHistory(session)
    }

    fun rejectSuggestion(id: String) {
        suggestionRepository.markRejected(id)
            .subscribeOn(Schedulers.io())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    fun suggestOnAppOpen(favoriteList: List<SavedPlaceEntity?>, latLng: LatLngEntity?) {
        findResumableNavigation(latLng)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThreadScheduler())
            .subscribe({ navigationHistory: NavigationHistoryEntity ->
                dispatch(
                    BaladAction("ACTION_SUGGESTION_ON_APP_OPEN_RESUME_LAST_NAVIGATION", navigationHistory)
                )
            },
                {
                    // This runs on any error from findResumableNavigation, including when no
                    // history entry passes its filters. Errors from this fetch go to an empty
                    // handler, and so does a QuickAccess suggestion that was filtered out, so in
                    // those cases no action is dispatched.
                    fetchSuggestionOnAppOpen(favoriteList, latLng)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThreadScheduler())
                        .subscribe({
                            dispatch(
                                BaladAction("ACTION_SUGGESTION_ON_APP_OPEN_RECEIVED", it)
                            )
                        }, {})
                })
    }

    fun closeSuggestionDialog() {
        // Both dialog actions carry a bare Any() as payload, so only the action type carries
        // meaning.
        dispatch(
            BaladAction("ACTION_SUGGESTION_ON_APP_OPEN_DIALOG_CLOSE", Any())
        )
    }

    fun searchDestinationFromSuggestion() {
        dispatch(
            BaladAction("ACTION_SEARCH_DESTINATION_FROM_SUGGESTION", Any())
        )
    }

    /**
     * The Single emits the current history only if it is unconsumed, its destination is more than
     * maxDistance from position, and its ETA is still ahead. Otherwise the filtered result is
     * empty, and toSingle turns that into an error.
     */
    private fun findResumableNavigation(position: LatLngEntity?): Single<NavigationHistoryEntity> {
        return navigationHistoryRepository
            .getCurrentHistory()
            .filter { !it.isConsumed }
            .filter {
                (if (position != null) {
                    // With a null position the distance is taken as 0.0, which never exceeds 500,
                    // so no history can be resumed without a location.
                    distanceBetween(position, it.destinationLatLng)
                } else 0.0) > maxDistance
            }
            .filter {
                // This is positive only while the ETA lies ahead of now. For example, an ETA 60000
                // ms from now gives 60000 and passes.
                val deltaTime = it.eta.time - System.currentTimeMillis()
                deltaTime > 0
            }
            .toSingle()
    }

    private fun fetchSuggestionOnAppOpen(
        favoriteList: List<SavedPlaceEntity?>,
        entity: LatLngEntity?
    ): Single<SuggestionOnAppOpenResponseEntity> {
        // Null saved places are dropped, and each remaining one becomes a request place with its
        // name, coordinates and type.
        val placesForSuggestionOnAppOpenList = favoriteList.mapNotNull {
            it?.let { savedPlaceEntity ->
                PlacesForSuggestionOnAppOpen(
                    name = savedPlaceEntity.locationName,
                    latLng = LatLngEntity(
                        latitude = savedPlaceEntity.lat,
                        longitude = savedPlaceEntity.lng
                    ),
                    locationType = savedPlaceEntity.locationType
                )
            }
        }

        return suggestionRepository
            .fetchSuggestionOnAppOpen(
                SuggestionOnAppOpenRequestBody(
                    places = placesForSuggestionOnAppOpenList,
                    location = entity
                )
            )
            .filter { suggestion ->
                // A quick-access suggestion is dropped when places of both type 0 and type 1 are saved.
                if (suggestion.suggestion is SuggestionOnAppOpenEntity.QuickAccess) {
                    // Null entries never match either type. For example, saved types [0, 1] drop a
                    // QuickAccess suggestion, while [0, 2] or [0, null] keep it.
                    return@filter !(favoriteList.any { it?.locationType == 0 } && favoriteList.any { it?.locationType == 1 })
                }
                return@filter true
            }
            .toSingle()
    }
}
