/*
 * Holds the state of a bottom sheet where the user reports a problem with a road at a picked
 * location, and turns each report form into a FeedbackEntity. At construction and on each store
 * change it reads the picked location and the point navigation details from the shared stores and
 * publishes them through LiveData. Each report method starts from a builder seeded with that
 * location and adds one detail type and payload. It then hands the result to the feedback
 * presenter. Sending, success and failure come back as picked-location store events, which drive
 * the loading flag, the error message and the dismiss event.
 */
package app.feedback

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.store2.PickedLocationState
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackDetailEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackDetailEntity.RoadClosure
import ir.obredex.domain.entity.routing.feedback.RoadDirectionType as RoadDirection
import ir.obredex.domain.entity.routing.feedback.FeedbackDetailEntity.RoadType
import ir.obredex.domain.entity.routing.feedback.FeedbackDetailEntity.TurnRestriction
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity.DetailType
import feedback.RouteFeedbackPresenter
import navigation.PointNavigationInfoAction
import javax.inject.Inject

class ReportWayViewModel @Inject constructor(
    private val flux: AppAccessors,
    private val feedbackStore: PickedLocationState,
    private val feedbackActor: RouteFeedbackPresenter,
    private val selectPointActor: PointNavigationInfoAction
) : ViewModel(), StoreListener {
    /**
     * emits when the bottom sheet should be dismissed
     */
    private val dismissEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val dismissLiveData: LiveData<Unit> = dismissEvent

    /**
     * the latLng which the user is asking to report
     */
    private val pickedLatLng: MutableLiveData<PickedLatLngEntity> = MutableLiveData()
    val pickedLatLngLiveData: LiveData<PickedLatLngEntity> = pickedLatLng

    /**
     * since we need address and ... we send a call to get this information for the given place
     */
    private val pointNavigationDetail: MutableLiveData<PointNavigationDetailEntity> =
        MutableLiveData()
    val pointNavigationDetailLiveData: LiveData<PointNavigationDetailEntity> =
        pointNavigationDetail

    /**
     * if feedback is being sent to the server
     */
    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    val loadingLiveData: LiveData<Boolean> = loading

    /**
     * any error message while sending feedback
     */
    private val errorMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val errorMessageLiveData: LiveData<String> = errorMessage

    /**
     * Owns the subscriptions started by the feedback presenter for this sheet, so they are
     * cancelled together in onCleared.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Reads the current picked-location state once before listening, so a location picked before
     * the sheet opened is shown without waiting for a store event.
     */
    init {
        handleState(0)
        flux.addListener(this)
    }

    /**
     * Returns null when no location has been published, and every report method then returns
     * without sending anything. The elapsed-time field is the current clock minus the configured
     * timestamp: a clock of 61,000 and a timestamp of 1,000 gives 60,000.
     */
    private fun createFeedbackBuilder(): FeedbackEntity.Builder? {
        return pickedLatLngLiveData.value?.let {
            FeedbackEntity.Builder.newInstance()
                .setLatitude(it.latitude).setLongitude(it.longitude).setAltitude(it.altitude)
                .setZoomLevel(it.zoom).setType("road_issue").setVersionCode(7060)
                .setAppStartTimeMillis(System.currentTimeMillis() - flux.config.timestamp)
        }
    }

    /**
     * State codes come from the picked-location store (id 4300). Any code not listed here is
     * ignored and leaves the LiveData unchanged.
     */
    private fun handleState(state: Int) {
        when (state) {
            // a location has been picked
            0 -> {
                val latLng = feedbackStore.pickedLatLng
                if (latLng == null) {
                    // no need to work with a nulled location.
                    dismissEvent.call() // just dismiss
                } else {
                    pickedLatLng.value = latLng
                    // Details already held by the transport are reused. Otherwise they are
                    // requested and arrive later as store 200 event 25, handled in
                    // handlePointNavigationEvent.
                    val selectedPointDetail = flux.transport.navigationDetail
                    if (selectedPointDetail == null) {
                        // get pointDetail
                        val selectedCoordinates = LatLngEntity(
                            latitude = latLng.latitude,
                            longitude = latLng.longitude,
                            altitude = latLng.altitude
                        )
                        // With no cached last point, no request is made and the point detail stays
                        // unset.
                        flux.cache.latLng?.let { lastPoint ->
                            selectPointActor.loadPointNavigationInfo(lastPoint, selectedCoordinates)
                        }
                    } else {
                        pointNavigationDetail.value = selectedPointDetail
                    }
                }
            }
            // sending the feedback failed
            4 -> {
                loading.value = false
                // The message may be null, and it is still emitted as an error event.
                errorMessage.value = feedbackStore.feedbackError?.message
            }
            // the feedback has been sent
            3 -> {
                loading.value = false
                dismissEvent.call()
            }

            // the feedback is being sent
            2 -> {
                loading.value = true
            }
        }
    }

    /**
     * Copies whatever details the transport now holds, so the value may be null if the transport
     * has none.
     */
    private fun handlePointNavigationEvent(event: Int) {
        when (event) {
            // point navigation info received
            25 -> {
                pointNavigationDetail.value = flux.transport.navigationDetail
            }
        }
    }

    /**
     * Loading is not set here; it changes only when the store later reports state 2, 3 or 4.
     */
    private fun sendFeedback(feedbackBuilder: FeedbackEntity) {
        feedbackActor.mapFeedback(feedbackEntity = feedbackBuilder, compositeDisposable = compositeDisposable)
    }

    /**
     * Unregistering stops store events from reaching a cleared ViewModel, and disposing cancels
     * any feedback still in flight.
     */
    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
        compositeDisposable.dispose()
    }

    /**
     * cancel this map way feedback
     */
    fun cancel() {
        // Closes the sheet first and then asks the presenter to return to location picking.
        dismissEvent.call()
        feedbackActor.startPickLocation()
    }

    /**
     * send new road feedback
     */
    fun reportNewRoad(
        name: String,
        isTrack: Boolean,
        isImpassable: Boolean,
        isPrivate: Boolean,
        isDeadend: Boolean,
        isOneWay: Boolean,
        directionDescription: String,
        maxSpeed: Int?,
        comment: String?
    ) {
        // Each true flag adds its road type in a fixed order: isTrack and isPrivate give [Track,
        // Private], and all false gives an empty list that is still sent.
        val feedbackBuilder = createFeedbackBuilder() ?: return
        val roadTypes = mutableListOf<RoadType>()
        if (isTrack) roadTypes.add(RoadType.Track)
        if (isImpassable) roadTypes.add(RoadType.Impassable)
        if (isPrivate) roadTypes.add(RoadType.Private)
        if (isDeadend) roadTypes.add(RoadType.Deadend)
        val roadDirection: RoadDirection =
            if (isOneWay) RoadDirection.OneWay else RoadDirection.TwoWay
        val feedback =
            feedbackBuilder.setDetailType(DetailType.AddNewRoad).setDetailData(
                FeedbackDetailEntity(
                    name = name,
                    roadTypes = roadTypes,
                    maxSpeed = maxSpeed,
                    roadDirection = roadDirection,
                    roadDirectionDescription = directionDescription,
                    comment = comment
                )
            ).build()

        sendFeedback(feedback)
    }

    /**
     * The free-text description is sent as the comment field, with no other detail data.
     */
    fun reportOther(description: String) {
        val feedbackBuilder = createFeedbackBuilder() ?: return
        val feedback = feedbackBuilder.setDetailType(DetailType.Other).setDetailData(
            FeedbackDetailEntity(
                comment = description
            )
        ).build()
        sendFeedback(feedback)
    }

    fun reportRoadClosure(
        isPermanent: Boolean,
        comment: String?
    ) {
        // The closure kind is worked out before the location check, so it is simply discarded when
        // there is no location.
        val roadClosure: RoadClosure =
            if (isPermanent) RoadClosure.Permanent else RoadClosure.Temporary
        val feedbackBuilder = createFeedbackBuilder() ?: return
        val feedback = feedbackBuilder.setDetailType(DetailType.RoadClosed).setDetailData(
            FeedbackDetailEntity(
                roadClosure = roadClosure,
                comment = comment
            )
        ).build()
        sendFeedback(feedback)
    }

    fun reportWrongDirection(
        isOneWay: Boolean,
        comment: String?
    ) {
        // Only a one-way or two-way direction can be reported; there is no direction description,
        // unlike reportNewRoad.
        val roadDirection: RoadDirection =
            if (isOneWay) RoadDirection.OneWay else RoadDirection.TwoWay
        val feedbackBuilder = createFeedbackBuilder() ?: return
        val feedback = feedbackBuilder.setDetailType(DetailType.WrongDirection).setDetailData(
            FeedbackDetailEntity(
                roadDirection = roadDirection,
                comment = comment
            )
        ).build()
        sendFeedback(feedback)
    }

    fun reportTurnRestriction(
        isRight: Boolean,
        isLeft: Boolean,
        comment: String?
    ) {
        // The flags are independent: both true gives [ToRight, ToLeft], and both false sends an
        // empty restriction list.
        val feedbackBuilder = createFeedbackBuilder() ?: return
        val restrictions = mutableListOf<TurnRestriction>()
        if (isRight) restrictions.add(TurnRestriction.ToRight)
        if (isLeft) restrictions.add(TurnRestriction.ToLeft)
        val feedback =
            feedbackBuilder.setDetailType(DetailType.TurnRestriction).setDetailData(
                FeedbackDetailEntity(
                    turnRestrictions = restrictions,
                    comment = comment
                )
            ).build()

        sendFeedback(feedback)
    }

    fun reportWrongName(
        wayName: String,
        comment: String?
    ) {
        // The corrected name goes in the same name field that reportNewRoad uses.
        val feedbackBuilder = createFeedbackBuilder() ?: return
        val feedback = feedbackBuilder.setDetailType(DetailType.WrongName).setDetailData(
            FeedbackDetailEntity(
                name = wayName,
                comment = comment
            )
        ).build()
        sendFeedback(feedback)
    }

    fun reportRoadNotExist(comment: String?) {
        val feedbackBuilder = createFeedbackBuilder() ?: return
        val feedback =
            feedbackBuilder.setDetailType(DetailType.RoadNotExist).setDetailData(
                FeedbackDetailEntity(
                    comment = comment
                )
            ).build()
        sendFeedback(feedback)
    }

    /**
     * Unlike reportNewRoad, maxSpeed is required here.
     */
    fun reportWrongMaxSpeed(
        maxSpeed: Int,
        comment: String?
    ) {
        val feedbackBuilder = createFeedbackBuilder() ?: return
        val feedback =
            feedbackBuilder.setDetailType(DetailType.WrongMaxSpeed).setDetailData(
                FeedbackDetailEntity(
                    comment = comment,
                    maxSpeed = maxSpeed
                )
            ).build()
        sendFeedback(feedback)
    }

    fun reportWrongRoadType(
        isTrack: Boolean,
        isImpassable: Boolean,
        isPrivate: Boolean,
        isDeadend: Boolean,
        isOutDeadend: Boolean,
        comment: String?
    ) {
        // Same flag-to-list mapping as reportNewRoad, plus isOutDeadend, which appends NotDeadend
        // last. Each flag is checked on its own, so any combination is added as given.
        val feedbackBuilder = createFeedbackBuilder() ?: return
        val roadTypes = mutableListOf<RoadType>()
        if (isTrack) roadTypes.add(RoadType.Track)
        if (isImpassable) roadTypes.add(RoadType.Impassable)
        if (isPrivate) roadTypes.add(RoadType.Private)
        if (isDeadend) roadTypes.add(RoadType.Deadend)
        if (isOutDeadend) roadTypes.add(RoadType.NotDeadend)
        val feedback =
            feedbackBuilder.setDetailType(DetailType.WrongRoadType).setDetailData(
                FeedbackDetailEntity(
                    roadTypes = roadTypes,
                    comment = comment
                )
            ).build()
        sendFeedback(feedback)
    }

    /**
     * Store ids other than 200 and 4300 are ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            // point navigation info store changed
            200 -> {
                handlePointNavigationEvent(storeChangeEvent.type)
            }
            // picked location store changed
            4300 -> {
                handleState(storeChangeEvent.type)
            }
        }
    }
}
