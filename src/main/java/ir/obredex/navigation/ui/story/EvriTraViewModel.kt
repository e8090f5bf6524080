/*
 * Exposes navigation stories to the UI and turns the user's taps on them into action-creator calls
 * or one-shot UI events. Listening to the flux accessors starts at construction and stops in
 * onCleared, and only events from the story store become view state. Every fetch shares one
 * disposable container, which closeView clears before hiding the story as an automatic close. A
 * tapped action first hides the story as a user close. The extracted entity then becomes a
 * StoryAction event, a coordinate to navigate to, or a logged error.
 */
package ir.obredex.navigation.ui.story

import navigation.story.EvriTraActionCreator
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import ir.obredex.domain.entity.CloseViewCauseEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.evritra.FetchEvriTraPayload
import ir.obredex.domain.entity.evritra.EvriTraClosedAnalyticEntity
import ir.obredex.domain.entity.evritra.EvriTraEntity
import ir.obredex.domain.entity.evritra.EvriTraEntity.Action.ActionEntity
import ir.obredex.navigation.ui.story.StoryAction.SaveForLaterAction
import ir.obredex.navigation.ui.story.StoryAction.UriAction
import app.support.SingleLiveEvent
import app.mapui.AvailabilityProvider
import evritra.state.EvriTraViewState
import app.store2.EvriTraStore
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import app.util.AppLogger

class EvriTraViewModel (
    private val flux: AppAccessors,
    private val evriTraActor: EvriTraActionCreator,
    private val evriTraStore: EvriTraStore,
    private val navigationRouteStore: RoutingResultSource,
    private val screenHelper: AvailabilityProvider
) : ViewModel(), StoreListener {
    /**
     * Null state means nothing was published yet. A state holding null stories means the store
     * asked to clear them.
     */
    private val mutableState: MutableLiveData<EvriTraViewState?> =
        MutableLiveData()
    val state: LiveData<EvriTraViewState?>
        get() = mutableState


    /**
     * Set only by openAction and handleCommand, for URI and save-for-later actions the view must
     * carry out.
     */
    private val mutableAction: SingleLiveEvent<StoryAction?> =
        SingleLiveEvent()
    val action: LiveData<StoryAction?>
        get() = mutableAction


    /**
     * Emitted only for Navigate commands, apart from the action stream.
     */
    private val mutableLatLng: SingleLiveEvent<LatLngEntity?> =
        SingleLiveEvent()
    val latLng: LiveData<LatLngEntity?>
        get() = mutableLatLng

    /**
     * Handed to every fetchStories call. clear() disposes what it holds but leaves it usable for
     * later fetches.
     */
    private val routeRequest = io.reactivex.disposables.CompositeDisposable()

    init {
        flux.addListener(this)
    }
    /**
     * Store callbacks stop before closeView, so the model no longer reacts once it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
        closeView()
    }

    fun closeView() {
        routeRequest.clear()

        closeStory()
    }

    /**
     * With the defaults, the close is reported as automatic with no analytic entity. Screen
     * availability is read at call time.
     */
    fun closeStory(closeCause: CloseViewCauseEntity = CloseViewCauseEntity.AUTOMATICALLY, entity: EvriTraClosedAnalyticEntity? = null) {
        evriTraActor.hideStory(closeCause, screenHelper.isAvailable, entity)
    }

    /**
     * The story is hidden for every action, even one whose type is unknown. Entity types not
     * matched below are ignored.
     */
    fun openAction(storyId: String, action: EvriTraEntity.Action) {
        closeStory(CloseViewCauseEntity.USER)
        val actionEntity = action.extractEntity(storyId)
        if (actionEntity is ActionEntity.Unknown) {
            reportError(EvriTraException.UnknownCommand(action.type))
        } else if (actionEntity is ActionEntity.Uri) {
            mutableAction.setValue(UriAction(actionEntity))
        } else if (actionEntity is ActionEntity.Command) {
            handleCommand(storyId, actionEntity)
        }
    }

    /**
     * Command subtypes not listed here are ignored silently.
     */
    private fun handleCommand(storyId: String, command: ActionEntity.Command) {
        if (command is ActionEntity.Command.SaveForLater) {
            mutableAction.setValue(SaveForLaterAction(storyId, command))
        } else if (command is ActionEntity.Command.Unknown) {
            reportError(EvriTraException.UnknownCommand(command.command))
        } else if (command is ActionEntity.Command.Navigate) {
            mutableLatLng.setValue(command.latLngEntity)
        }
    }

    private fun reportError(e: Throwable) {
        AppLogger.getInstance().logThrowable(e)
    }

    /**
     * Any other event type leaves the state unchanged.
     */
    private fun handleState(value: Int) {
        // 3 publishes the stories of the store, 4 clears them
        when (value) {
            3 -> {
                mutableState.setValue(EvriTraViewState(evriTraStore.state.stories))
            }

            4 -> {
                mutableState.setValue(EvriTraViewState(null))
            }
        }
    }

    /**
     * Origin and destination are null when the route store has no point.
     */
    fun fetchEvriTra(
        mapCenterLocation: Location?, mapCenterZoom: Long?,
        storyId: String?, distanceToAdvice: Int, distanceTravelled: Double
    ) {
        // Elapsed seconds are current epoch millis minus navigationRouteStore.duration, divided by
        // 1000 with truncation: 1_000_000 minus 940_500 gives 59. distanceTravelled also
        // truncates, so 152.9 becomes 152.
        val payload = FetchEvriTraPayload(
            navigationRouteStore.originPoint?.latLngEntity,
            navigationRouteStore.destinationPoint?.latLngEntity,
            mapCenterLocation,
            distanceToAdvice,
            (System.currentTimeMillis() - navigationRouteStore.duration) / 1000,
            distanceTravelled.toLong(),
            mapCenterZoom,
            storyId
        )
        evriTraActor.fetchStories(payload, routeRequest)
    }

    /**
     * No local state changes here; any new view state arrives later through onStoreChanged.
     */
    fun dismissStory(storyId: String) {
        evriTraActor.changeStory(storyId)
    }

    /**
     * Receives events from every store registered with the accessors, so it filters by store id.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // events of the navigation story store
        if (storeChangeEvent.storeId == 8800) {
            handleState(storeChangeEvent.type)
        }
    }
}
