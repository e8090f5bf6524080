/*
 * Turns navigation story operations into actions sent through the store dispatcher. A fetch runs
 * the repository request on the IO scheduler and handles the result on the Android main thread,
 * and it dispatches a show action only when stories remain after filtering. Hiding logs an
 * analytics event before dispatching. The speed update skips dispatch when the banner coordinator
 * state already holds the same speed.
 */
package navigation.story

import app.action.BaladAction
import app.action.BaseActor
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.core.NavigationDataSource
import app.core.NavigationStoriesRepository
import app.core.StoreDispatcher
import app.store2.BStateProvider
import app.store2.EvriTraStore
import app.store2.RoutingResultSource
import ir.obredex.domain.entity.CloseViewCauseEntity
import ir.obredex.domain.entity.evritra.FetchEvriTraPayload
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse
import ir.obredex.domain.entity.evritra.EvriTraClosedAnalyticEntity
import ir.obredex.domain.entity.evritra.EvriTraEntity

class EvriTraActionCreator(dispatcher: StoreDispatcher,
                                   private val evriTraRepository: NavigationStoriesRepository,
                                   private val evriTraStore: EvriTraStore,
                                   private val navigationRouteStore: RoutingResultSource,
                                   private val navigationBannersCoordinatorStore: BStateProvider,
                                   private val analyticsManager: NavigationDataSource) : BaseActor(dispatcher) {

    fun hideStory(closeCause: CloseViewCauseEntity, manual: Boolean, entity: EvriTraClosedAnalyticEntity?) {
        // When no story is available, neither the analytics event nor the hide action is sent.
        if (evriTraStore.state.isStoryAvailable) {
            // A missing story id is logged as "-1".
            analyticsManager.logEvriTraClosed(evriTraStore.state.id ?: "-1", closeCause, manual, entity)
            dispatch(BaladAction<Unit>("ACTION_NAVIGATION_STORY_HIDE", Unit))
        }
    }

    fun fetchStories(payload: FetchEvriTraPayload, disposable: CompositeDisposable) {
        evriTraRepository.fetchNavigationStories(payload = payload).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<NavigationStoriesResponse> {
            override fun onSuccess(response: NavigationStoriesResponse) {
                // While a route is active, stories whose action resolves to a Navigate command are
                // removed; with no active route every story is kept. For example, three stories
                // with one Navigate among them become two during navigation.
                val stories =
                        if (!navigationRouteStore.isActive) response.stories else response.stories.filterNot { it.action.extractEntity(it.id) is EvriTraEntity.Action.ActionEntity.Command.Navigate }
                // An empty list after filtering dispatches nothing, and the show payload keeps the
                // response's original conditions.
                if (stories.isNotEmpty()) {
                    dispatch(BaladAction<NavigationStoriesResponse>(
                            "ACTION_NAVIGATION_STORY_SHOW", payload = NavigationStoriesResponse(stories, response.conditions)))
                }
            }

            override fun onSubscribe(subscription: Disposable) {
                // Adding the subscription to the caller's CompositeDisposable lets that owner
                // cancel the pending request by disposing it.
                disposable.add(subscription)
            }

            override fun onError(throwable: Throwable) {
                // Failures are only logged, and no action is dispatched.
                timber.log.Timber.d(throwable, "fetching navigation stories failed.")
            }
        })
    }

    fun changeStory(storyId: String) {
        dispatch(BaladAction<String>("ACTION_NAVIGATION_STORY_CHANGED", payload = storyId))
    }

    fun updateCurrentSpeed(currentSpeed: Int) {
        // Returns early when the coordinator store already holds this speed, so an unchanged speed
        // sends no action.
        currentSpeed.let { if (navigationBannersCoordinatorStore.state.currentSpeed == it) return }
        dispatch(BaladAction("ACTION_NAVIGATION_STORY_UPDATE_CURRENT_SPEED", currentSpeed))
    }
}
