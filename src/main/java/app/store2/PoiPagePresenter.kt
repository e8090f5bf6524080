/*
 * Holds the state of one POI page as an immutable PoiStoreState and, for each dispatched action
 * type string, swaps in an edited copy and then calls notifyChange, usually with a numeric code.
 * Results that arrive later, such as details, previews, trips, navigation details and errors, are
 * dropped when their POI id differs from the POI currently held. That keeps a slow reply for an
 * earlier POI from overwriting the newer one. Branches that select a new POI clear the navigation
 * detail, trips and extra data so nothing from the previous POI carries over. The PoiDetailsSource
 * getters at the end read single fields out of the current state.
 */
package app.store2

import app.action.BaladAction
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import logging.Logger
import app.search.modules.PoiSearchItem
import app.search.modules.SearchItem as SearchItemClickActionMeta
import app.store.PoiStoreState
import app.util.insertAll
import app.util.withItemAt
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiActionError
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiExtraEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity
import ir.obredex.domain.entity.poi.feedback.ThumbsFeedbackEntity
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity
import ir.obredex.domain.entity.search.ObbeViaEntity

/**
 * The NavigationDataSource is used in only one place here: to log the payload of a received POI
 * deep link.
 */
class PoiPagePresenter(dispatcher: StoreDispatcher, private val mapAndroidAnalyticsManager: NavigationDataSource) :
        BaseStore(dispatcher, 2000), PoiDetailsSource {

    /**
     * Never mutated in place; each branch replaces it with a copy, so a reference read earlier
     * keeps its old values.
     */
    private var state = PoiStoreState()

    /**
     * Dispatches on the action type string; types with no branch fall through the when and leave
     * the state untouched. Payloads are cast with as, so a payload of the wrong type throws
     * ClassCastException instead of being skipped.
     */
    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_POI_CLOSE_PAGES" -> {
                state = state.copy(poiEntity = null)
                notifyChange()
            }

            "ACTION_SUGGESTED_RESTAURANTS_ERROR" -> {
                state = state.copy(obbeViaError = baladActions.payload as BaladException)
                notifyChange(46)
            }
            "ACTION_SEARCH_ITEM_CLICKED" -> {
                val searchItem = baladActions.payload as SearchItemClickActionMeta
                // Search results that are not POIs do not touch this page.
                if (searchItem !is PoiSearchItem) return

                // Point.fromLngLat takes longitude first, so the centre point's fields are passed
                // in that order.
                val point: Point = Point.fromLngLat(
                    searchItem.centerPoint.longitude,
                    searchItem.centerPoint.latitude
                )
                // Shows a lightweight preview built from the token, point and title until fuller
                // data arrives, and drops any navigation detail that belonged to the previous POI.
                state = state.copy(
                    navigationDetailEntity = null,
                    poiEntity = PoiEntity.Preview.fromIdPointName(
                        searchItem.poiToken,
                        point,
                        searchItem.title
                    )
                )
                notifyChange()
            }

            "ACTION_FEEDBACK_TO_POI_REVIEW_ERROR" -> {
                // A review can only be found in the topReviews of loaded details, so the action is
                // ignored while only a preview is held.
                if (state.poiEntity !is PoiEntity.Details)
                    return
                // The payload pairs the review id with the error to report; the generic cast is
                // unchecked.
                val pair = baladActions.payload as Pair<String, BaladException>
                val details: PoiEntity.Details = state.poiEntity as PoiEntity.Details

                // Index of the review the feedback belongs to, or null when it is not listed
                val reviewIndex = details.topReviews?.indexOfFirst {
                    it.id == pair.first
                }.takeIf { (it ?: -1) > -1 } ?: return

                // The !! cannot throw here, because a non-null index was only produced when
                // topReviews was non-null. The review's feedback is set back to its
                // feedBackPreviousState, undoing what the trigger branch wrote.
                val newReview = details.topReviews!![reviewIndex].let {
                    it.copy(feedbackEntity = it.feedbackEntity?.feedBackPreviousState)
                }
                state = state.copy(poiEntity = details.copy(topReviews = details.topReviews!!.withItemAt(reviewIndex, newReview)),
                                  baladException = pair.second)
                notifyChange(37)
            }

            "ACTION_POI_PROVIDER_TRIPS_RECEIVED" -> {
                val ptAllTrips = baladActions.payload as PtAllTripsEntity
                // Trips for any POI other than the one on screen are discarded, as are trips
                // arriving when no POI is held.
                if (getPoi() == null || ptAllTrips.id != getPoi()?.id)
                    return
                state = state.copy(ptAllTrips = ptAllTrips)
                notifyChange(30)
            }

            "ACTION_POI_DETAILS_ERROR_RECEIVED" -> {
                val poiDetailsError = baladActions.payload as PoiActionError
                if (getPoi() == null || poiDetailsError.poiId != getPoi()?.id)
                    return
                // Besides storing the error, this ends the loading flag set by the details
                // start-loading or restore start-loading branches.
                state = state.copy(baladException = poiDetailsError.exception, isPoiShowLoading = false)
                notifyChange(9)
            }

            "ACTION_POI_RESTORE_FINISHED" -> {
                val poiEntity = baladActions.payload as PoiEntity
                // Pairs with the restore start-loading branch, which stores the POI being
                // restored; a finished restore for a different id is ignored.
                if (poiEntity.id != state.poiEntity?.id)
                    return
                state = state.copy(poiEntity = poiEntity, isPoiShowLoading = false)
                notifyChange(45)
            }
            "ACTION_SUGGESTED_RESTAURANTS_LOAD_MORE_ERROR" -> {
                state = state.copy(obbeViaError = baladActions.payload as BaladException)
                notifyChange(46)
            }
            "ACTION_POI_DEEP_LINK_START_LOADING" -> {
                state = state.copy(isDeepLinkLoading = true)
                notifyChange()
            }
            "ACTION_POI_PREVIEW_DATA_RECEIVED" -> {
                val poiEntity = baladActions.payload as PoiEntity

                // For example, with POI "a" held, a preview for "b" is dropped here, and a preview
                // for "a" goes on to the next check.
                if (getPoi() == null || poiEntity.id != getPoi()!!.id)
                    return
                // A preview must not replace details already loaded for the same poi
                if (poiEntity.id == getPoi()?.id && poiEntity is PoiEntity.Preview && getPoi() is PoiEntity.Details)
                    return
                // Clears the extra data and the preselected review source along with the entity
                // swap.
                state = state.copy(poiEntity = poiEntity, initialSelectedReviewSource = null, poiExtraEntity = null)
                notifyChange(2)
            }

            "ACTION_POI_OPEN_DETAILS_CLICKED" -> {
                val poiArgsEntityPair = baladActions.payload as Pair<PoiEntity, Boolean>
                // The Boolean in the payload is not read. Reopening the same id keeps the current
                // extra data and notifies with 7; a different id clears the extra data and
                // notifies with 1, the same code the POI click uses.
                if (poiArgsEntityPair.first.id == state.poiEntity?.id) {
                    state = state.copy(poiEntity = poiArgsEntityPair.first)
                    notifyChange(7)
                } else {
                    state = state.copy(poiEntity = poiArgsEntityPair.first, poiExtraEntity = null)
                    notifyChange(1)
                }
            }

            "ACTION_POI_PROVIDER_TRIPS_ERROR" -> {
                state = state.copy(baladException = baladActions.payload as BaladException)
                notifyChange(31)
            }

            "ACTION_SUGGESTED_RESTAURANTS_OPEN" -> {
                // Opening the list starts from empty, with no page and no error held.
                state = state.copy(obbeVia = null, obbeViaError = null)
                notifyChange(46)
            }
            "ACTION_SUGGESTED_RESTAURANTS_RECEIVE" -> {
                state = state.copy(obbeVia = baladActions.payload as ObbeViaEntity, obbeViaError = null)
                notifyChange(46)
            }
            "ACTION_POI_NAVIGATION_DETAILS_RECEIVED" -> {
                val navigationDetailEntity = baladActions.payload as PointNavigationDetailEntity
                // Navigation details are matched by poiId against the held POI, just like trips
                // and details.
                if (getPoi() == null || navigationDetailEntity.poiId != getPoi()!!.id)
                    return
                state = state.copy(navigationDetailEntity = navigationDetailEntity)
                notifyChange(3)
            }
            "ACTION_POI_IMAGE_DELETE_ERROR" -> {
                state = state.copy(baladException = baladActions.payload as BaladException)
                notifyChange(29)
            }
            "ACTION_POI_ANSWER_SUBMITTED_NEXT_QUESTION" -> {
                // The next question can only be written into details, so nothing happens while a
                // preview or no POI is held.
                if (getPoi() !is PoiEntity.Details)
                    return

                val questionAndMessageEntity = baladActions.payload as QuestionAndMessageEntity
                val poiDetails = getPoi() as PoiEntity.Details
                state = state.copy(
                        poiEntity = poiDetails.copy(dynamicQuestion = questionAndMessageEntity.nextDynamicQuestion),
                        nextQuestionAndMessageEntity = questionAndMessageEntity
                                 )

                notifyChange(26)
            }
            "ACTION_POI_RESTORE_START_LOADING" -> {
                // Starts a restore: the POI is stored right away so the finished-restore branch
                // can match its id, loading is switched on, and data from the previous POI is
                // cleared.
                val poiEntity = baladActions.payload as PoiEntity
                state = state.copy(
                        navigationDetailEntity = null,
                        poiEntity = poiEntity,
                        initialSelectedReviewSource = null,
                        isPoiShowLoading = true,
                        ptAllTrips = null,
                        poiExtraEntity = null
                                 )
                notifyChange(44)
            }
            "ACTION_POI_DEEP_LINK_RECEIVED" -> {
                // The same String payload is logged and then kept as deepLinkPoiId.
                // shouldShowPoiDeepLink stays true until one of the two consume branches resets
                // both fields.
                mapAndroidAnalyticsManager.logPoiDeepLinkReceived(baladActions.payload as String)
                state = state.copy(shouldShowPoiDeepLink = true, deepLinkPoiId = baladActions.payload)
                notifyChange(34)
            }
            "ACTION_FEEDBACK_TO_POI_REVIEW_SUCCESS" -> {
                if (state.poiEntity !is PoiEntity.Details)
                    return
                val feedBackRaldaTiaEntity = baladActions.payload as RaldaTia
                val details = state.poiEntity as PoiEntity.Details

                // Same lookup as the error branch. For example, if the review's id sits at index 2
                // of topReviews, that review is replaced by the payload; if it is absent or
                // topReviews is null, the action is ignored.
                val reviewIndex = details.topReviews?.indexOfFirst {
                    it.id == feedBackRaldaTiaEntity.id
                }.takeIf { (it ?: -1) > -1 } ?: return

                state = state.copy(poiEntity = details.copy(topReviews = details.topReviews!!.withItemAt(reviewIndex, feedBackRaldaTiaEntity)))
                notifyChange(38)
            }
            "ACTION_POI_REVIEW_IMAGE_DELETE_SUCCESS" -> {
                // Only the updated details in the pair's second slot are used; the String is
                // ignored, and there is no id check against the held POI.
                val pair = baladActions.payload as Pair<String, PoiEntity.Details>
                state = state.copy(poiEntity = pair.second)
                notifyChange(28)
            }
            "ACTION_POI_DEEP_LINK_CONSUMED" -> {
                state = state.copy(shouldShowPoiDeepLink = false, deepLinkPoiId = null)
                notifyChange(35)
            }
            "ACTION_POI_ERROR_RECEIVED" -> {
                // Unlike the details error branch, this leaves isPoiShowLoading as it was.
                val poiDetailsError = baladActions.payload as PoiActionError
                if (getPoi() == null || poiDetailsError.poiId != getPoi()!!.id)
                    return
                state = state.copy(baladException = poiDetailsError.exception)
                notifyChange(4)
            }
            "ACTION_POI_DELETE_CAUSES_ERROR" -> {
                state = state.copy(baladException = baladActions.payload as BaladException)
                notifyChange(14)
            }
            "ACTION_POI_CLICKED" -> {
                // Destructuring takes only the first component of the click meta, the POI entity.
                val (poiEntity) = baladActions.payload as PoiClickActionMeta
                state = state.copy(
                        navigationDetailEntity = null,
                        poiEntity = poiEntity,
                        initialSelectedReviewSource = null,
                        ptAllTrips = null,
                        poiExtraEntity = null
                                 )
                notifyChange(1)
            }

            "ACTION_CONTRIBUTE_ANSWER_QUESTION_SUBMITTED" -> {
                // Handled the same way as the next-question branch, including the notification
                // code 26.
                if (getPoi() !is PoiEntity.Details)
                    return

                val questionAndMessageEntity = baladActions.payload as QuestionAndMessageEntity
                val poiDetails = getPoi() as PoiEntity.Details
                state = state.copy(
                        poiEntity = poiDetails.copy(dynamicQuestion = questionAndMessageEntity.nextDynamicQuestion),
                        nextQuestionAndMessageEntity = questionAndMessageEntity
                                 )
                notifyChange(26)
            }


            "ACTION_GO_TO_POI_SUBMIT_REVIEW_WITH_CONTRIBUTE_MORE" -> {
                state = state.copy(navigationDetailEntity = null)
                notifyChange()
            }
            "ACTION_POI_PREVIEW_SHOWING" -> notifyChange(47)

            "ACTION_LOCATION_DEEP_LINK_CONSUME" -> {
                state = state.copy(shouldShowPoiDeepLink = false, deepLinkPoiId = null)
                notifyChange(35)
            }

            "ACTION_FEEDBACK_TO_POI_REVIEW_TRIGGER" -> {
                if (state.poiEntity !is PoiEntity.Details) return
                val details = (state.poiEntity as PoiEntity.Details)
                val pair = baladActions.payload as Pair<String, ThumbsFeedbackEntity>
                // The ?: -1 folds a null topReviews into the same "not found" result as a missing
                // id.
                val feedbackEntityIndex = details.topReviews?.indexOfFirst {
                    it.id == pair.first
                } ?: -1

                if (feedbackEntityIndex == -1) return
                // The review at the found index gets the new thumbs feedback at once. If the
                // server call fails, the feedback error branch later restores the previous state.
                val newDetailsReviews = details.topReviews?.withItemAt(feedbackEntityIndex,
                        details.topReviews!![feedbackEntityIndex]
                                .copy(feedbackEntity = pair.second))

                state = state.copy(poiEntity = details.copy(topReviews = newDetailsReviews))
                notifyChange(36)
            }

            "ACTION_POI_DETAILS_RECEIVED" -> {
                val poiDetails = baladActions.payload as PoiEntity
                // Full details replace whatever entity is held for the same id, even a preview,
                // and loading ends.
                if (getPoi() == null || poiDetails.id != getPoi()!!.id)
                    return
                state = state.copy(poiEntity = poiDetails, isPoiShowLoading = false)
                notifyChange(8)
            }
            "ACTION_POI_ANSWER_SUBMIT_ERROR" -> {
                state = state.copy(baladException = baladActions.payload as BaladException)
                notifyChange(27)
            }
            "ACTION_SEARCH_POI_EXTRA_RECEIVED" -> {
                state = state.copy(poiExtraEntity = baladActions.payload as PoiExtraEntity)
                notifyChange(43)
            }
            "ACTION_POI_DETAILS_START_LOADING" -> {
                state = state.copy(isPoiShowLoading = true)
                notifyChange(42)
            }
            "ACTION_POI_IMAGE_DELETE_SUCCESS" -> {
                state = state.copy(poiEntity = baladActions.payload as PoiEntity.Details)
                notifyChange(28)
            }
            "ACTION_SUGGESTED_RESTAURANTS_LOAD_MORE_RECEIVE" -> {
                val newObbeVia = baladActions.payload as ObbeViaEntity
                // A first page must already be stored: the !! throws if obbeVia is null when a
                // load-more page arrives.
                val oldObbeVia = state.obbeVia!!
                // The new items go in at index oldObbeVia.items.size, after the existing ones, and
                // nextPage is taken from the newest page. For example, 10 held items plus 5 new
                // ones give 15.
                state = state.copy(
                        obbeVia = oldObbeVia.copy(
                                nextPage = newObbeVia.nextPage,
                                items = oldObbeVia.items.insertAll(oldObbeVia.items.size,
                                        newObbeVia.items)),
                        obbeViaError = null)
                notifyChange(46)
            }
            "ACTION_POI_DEEP_LINK_ERROR" -> {
                state = state.copy(isDeepLinkLoading = false)
                notifyChange()
            }
            "ACTION_POI_DEEP_LINK_SUCCESS" -> {
                // A resolved deep link selects a new POI the same way a click does, and it also
                // ends the deep-link loading flag.
                state = state.copy(
                        navigationDetailEntity = null,
                        poiEntity = baladActions.payload as PoiEntity,
                        initialSelectedReviewSource = null,
                        isDeepLinkLoading = false,
                        ptAllTrips = null,
                        poiExtraEntity = null
                                 )
                notifyChange(41)
            }
            "ACTION_POI_DELETE_SUBMITTED" -> {
                notifyChange(15)
            }
            "ACTION_APP_NAVIGATION_CLEAR_STATES" -> {
                // Resets the POI selection and deep-link fields. obbeVia, baladException, causes
                // and isDeepLinkLoading keep their values.
                state = state.copy(
                        navigationDetailEntity = null,
                        poiEntity = null,
                        initialSelectedReviewSource = null,
                        shouldShowPoiDeepLink = false,
                        deepLinkPoiId = null,
                        ptAllTrips = null,
                        poiExtraEntity = null
                                 )
                notifyChange()
            }
            "ACTION_SUBMIT_POI_ANSWER_SUCCESS" -> {
                // notifyChange fires even when updateDetails rejects the payload and the state
                // does not change.
                updateDetails(baladActions.payload as PoiEntity.Details)
                notifyChange(8)
            }
            "ACTION_POI_SUBMIT_REVIEW_DONE" -> {
                updateDetails(baladActions.payload as PoiEntity.Details)
                notifyChange(20)
            }
            "ACTION_POI_DELETE_SUBMIT_ERROR" -> {
                state = state.copy(baladException = baladActions.payload as BaladException)
                notifyChange(16)
            }

            "ACTION_SUBMIT_POI_QUESTION_SUCCESS" -> {
                updateDetails(baladActions.payload as PoiEntity.Details)
                notifyChange(8)
            }

            "ACTION_POI_PIN_NEEDED" -> {
                notifyChange(12)
            }

            "ACTION_DELETE_REVIEW_WITH_RESPONSE_SUCCESS" -> {
                state = state.copy(poiEntity = baladActions.payload as PoiEntity.Details)
                notifyChange(33)
            }

            "ACTION_OPEN_REVIEWS" -> {
                // as? turns a missing or non-String payload into null, which clears any
                // preselected source. No notifyChange follows this assignment.
                val reviewSource = baladActions.payload as? String
                state = state.copy(initialSelectedReviewSource = reviewSource)
            }

            "ACTION_FEEDBACK_TO_IMAGE_SUCCESS" -> {
                if (state.poiEntity !is PoiEntity.Details)
                    return

                // The is check above means this as? cannot yield null here, so the let block
                // always runs.
                val details = state.poiEntity as? PoiEntity.Details
                val newImage = baladActions.payload as ImageEntity
                details?.let { poiDetails ->
                    val imageIndex = poiDetails.images?.indexOfFirst {
                        it.id == newImage.id
                    }?.takeIf { it > -1 }
                    if (imageIndex != null) {
                        state = state.copy(poiEntity = poiDetails.copy(
                                images = poiDetails.images!!.withItemAt(imageIndex, newImage)))
                        notifyChange(39)
                    } else {
                        // The image may belong to one of the top reviews instead
                        poiDetails.topReviews?.forEachIndexed { reviewIndex, raldaTia ->
                            val imageIndexInReview = raldaTia.images?.indexOfFirst {
                                it.id == newImage.id
                            }?.takeIf { it > -1 }
                            imageIndexInReview?.let { index ->
                                val newReview = raldaTia.copy(
                                        images = raldaTia.images!!.withItemAt(index, newImage))
                                state = state.copy(poiEntity = poiDetails.copy(
                                        topReviews = poiDetails.topReviews!!.withItemAt(reviewIndex, newReview)))
                                notifyChange(40)
                                // This return leaves handleAction altogether after the first
                                // match. If no image matches in the POI or its reviews, nothing
                                // changes and nothing is notified.
                                return
                            }
                        }
                    }
                }
            }

            "ACTION_POI_GET_DELETE_CAUSES" -> {
                // The unchecked cast trusts the payload to be a list of Strings; getTags returns
                // this list.
                state = state.copy(causes = baladActions.payload as List<String>)
                notifyChange(13)
            }
            "ACTION_GO_TO_POI_SUBMIT_REVIEW" -> {
                state = state.copy(navigationDetailEntity = null)
                notifyChange()
            }
        }
    }

    /**
     * Writes submitted details into the state only when their id is non-null and, if a POI is
     * held, equal to its id. Rejections are logged and leave the state unchanged. When no POI is
     * held, any details with a non-null id are accepted.
     */
    private fun updateDetails(details: PoiEntity.Details) {
        if (details.id == null) {
            Logger.e(NullPointerException(details.toString()))
            return
        }
        if (getPoi() != null) {
            if (details.id != getPoi()!!.id) {
                Logger.e(Exception("rate response is not belong to this poi"))
                return
            }
        }
        state = state.copy(poiEntity = details)
    }

    override fun getNavigationDetail(): PointNavigationDetailEntity? = state.navigationDetailEntity

    override fun getPoi(): PoiEntity? = state.poiEntity

    override fun getTitle(): String? = state.poiUpdateSuccessMessage

    override fun getAddress(): String? = state.deepLinkPoiId

    override fun isEditable(): Boolean = state.shouldShowPoiDeepLink

    override fun getException(): BaladException? = state.baladException

    override fun getFavorite(): Boolean? = state.isPoiShowLoading

    /**
     * Returns the whole state object rather than a location field.
     */
    override fun getPoiLocation(): PoiStoreState = state

    override fun getAllTrips(): PtAllTripsEntity? = state.ptAllTrips

    /**
     * Available for previews and details alike, because it is read from the held entity rather
     * than from a separate field.
     */
    override fun getPtPoiInfo(): PtPoiInfoEntity? = state.poiEntity?.ptInfo

    override fun getTags(): List<String>? = state.causes

    override fun isConfirmed(): Boolean = state.isDeepLinkLoading

    override fun getPoiExtra(): PoiExtraEntity? = state.poiExtraEntity


    override fun getQuestionAndMessage(): QuestionAndMessageEntity? = state.nextQuestionAndMessageEntity

}
