/*
 * Keeps the contribution screens' state in one ContributionStoreState and rebuilds it as
 * dispatched actions arrive. handleAction matches each action's type string, casts the payload to
 * the type that branch expects and replaces the state with a copy. Most branches then call
 * notifyChange with a code no other branch uses, while some only update the state quietly. The
 * read-only properties each return one field of that state, so callers read them after a
 * notification. Contribution pages accumulate per slug, and a pending contribute-more type is
 * recorded first and marked consumed by a later action.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.ContributionStoreState
import app.util.debugLog
import app.util.insertAll
import app.util.withItemAt
import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.contributions.ContributeMoreEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.ImageEntity

class ContributeStore(
    baladDispatcher: StoreDispatcher,
) : BaseStore(baladDispatcher, 1700),
    ContributionsStore {
    /**
     * Only this class replaces the state, always with a copy of the previous value, so a listener
     * reading it after a notification sees the whole update made by that action.
     */
    override var state: ContributionStoreState =
        ContributionStoreState()
        private set

    /**
     * Returns the id recorded by ACTION_CONTRIBUTES_RECOMMEND_DELETE_ERROR; no other branch here
     * sets it.
     */
    override val cursor: String?
        get() = state.contributeToDeleteId

    /**
     * True once the pending contribute-more entry has been consumed, and also right after
     * ACTION_GO_TO_POI_SUBMIT_REVIEW, which stores null to true. The poi_photo, poi_new,
     * poi_report, poi_edit and poi_review branches reset it to false.
     */
    override val isLoadingMore: Boolean
        get() = (state.pendingContributeMoreToConsumed.second)

    override val selectedCategory: String?
        get() = state.contributeMorePoiId

    /**
     * Holds the most recent exception from any error branch; nothing here clears it, so the
     * notification code tells whether it belongs to the current outcome.
     */
    override val error: BaladException?
        get() = state.exception

    /**
     * Mirrors isFreshStart: true after ACTION_CONTRIBUTIONS_OPEN or ACTION_POI_SUBMIT_REVIEW_DONE,
     * false after any ACTION_CONTRIBUTIONS_LOADED.
     */
    override val isPaginationFinished: Boolean
        get() = state.isFreshStart

    override val sortOrder: String?
        get() = state.preSelectedSlug

    /**
     * Set from the payload of ACTION_CONTRIBUTE_SUCCESS and back to null by
     * ACTION_CONTRIBUTE_CONSUME_OWNER_METADATA, so readers see it until it is consumed.
     */
    override val title: String?
        get() = state.contributionOwnerToken

    override val filters: List<ContributionFilterEntity>
        get() = state.filters

    override val recommendations: List<ContributeRecommendEntity>
        get() = state.contributeRecommends

    override val moreType: String?
        get() = state.pendingContributeMoreToConsumed.first

    override val contributionsResult: Pair<List<Contribution>, String?>?
        get() = state.allContributesToSlug

    override val contributeMore: ContributeMoreEntity?
        get() = state.contributeMoreEntity

    override val totalCount: Int
        get() = state.lastListPosition

    override val paginatedContributions: Pair<ContributionsPaginatedEntity?, String?>?
        get() = state.contributionsPaginatedToSlug

    override val keyword: String?
        get() = state.lastContributeType

    /**
     * Action types not listed fall through with no change. A payload of the wrong class throws
     * ClassCastException at its cast, while the element types of Pair and List casts are only
     * checked when those elements are used.
     */
    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_GET_CONTRIBUTE_MORE_RECEIVED" -> {
                val contributeMore = baladActions.payload as ContributeMoreEntity
                state = (state.copy(contributeMoreEntity = contributeMore))
                notifyChange(9)
            }

            "ACTION_GET_CONTRIBUTE_MORE_ERROR" -> {
                state =
                    (state.copy(exception = baladActions.payload as BaladException))
                notifyChange(10)
            }
            "ACTION_OPEN_POI_ADD_IMAGE" -> {
                // Records which contribute-more flow is pending, with the consumed flag false, so
                // ACTION_CONSUME_CONTRIBUTE_MORE can mark it. No listener is notified, and the
                // same holds for the other pending-type branches below.
                state = (state.copy(pendingContributeMoreToConsumed = "poi_photo" to false))
            }
            "ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE" -> {
                state = (state.copy(pendingContributeMoreToConsumed = "poi_new" to false))
            }
            "ACTION_REVIEW_DELETE_ERROR" -> {
                state =
                    (state.copy(exception = baladActions.payload as BaladException))
                notifyChange(15)
            }
            "ACTION_REVIEW_DELETE_SUCCESS" -> {
                notifyChange(14)
            }
            "ACTION_CONTRIBUTE_CONSUME_OWNER_METADATA" -> {
                state = (state.copy(contributionOwnerToken = null))
            }

            "ACTION_CONTRIBUTE_SUCCESS" -> {
                state =
                    (state.copy(contributionOwnerToken = baladActions.payload as String))
            }

            "ACTION_POI_REMOVE_CLICKED" -> {
                state = state.copy(pendingContributeMoreToConsumed = "poi_report" to false)
            }
            "ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE" -> {
                state = state.copy(pendingContributeMoreToConsumed = "poi_edit" to false)
            }
            "ACTION_GO_TO_POI_SUBMIT_REVIEW_WITH_CONTRIBUTE_MORE" -> {
                state = state.copy(pendingContributeMoreToConsumed = "poi_review" to false)
            }
            "ACTION_GO_TO_POI_SUBMIT_REVIEW" -> {
                // Clears any pending type and marks it consumed, so a following
                // ACTION_CONSUME_CONTRIBUTE_MORE is ignored and contributeMorePoiId keeps its old
                // value.
                state = state.copy(pendingContributeMoreToConsumed = null to true)
            }
            "ACTION_CONSUME_CONTRIBUTE_MORE" -> {
                // Consumes at most once per pending entry. Example: after
                // ACTION_OPEN_POI_ADD_IMAGE the pair is (poi_photo, false); a consume with payload
                // p1 stores p1 and gives (poi_photo, true), and a second consume changes nothing.
                if (!state.pendingContributeMoreToConsumed.second) {
                    state =
                        (
                            state.copy(
                                contributeMorePoiId = baladActions.payload as String?,
                                pendingContributeMoreToConsumed =
                                    state.pendingContributeMoreToConsumed.first to true,
                            )
                        )
                    debugLog("${state.pendingContributeMoreToConsumed.first} consumed")
                }
            }

            "ACTION_CONTRIBUTE_ANSWER_QUESTION_TRIGGERED" -> {
                // Requires that a contribute-more entity with a non-null question was received
                // earlier; otherwise the !! calls throw NullPointerException. Only the question's
                // isLoading flag changes.
                state =
                    (
                        state.copy(
                            contributeMoreEntity =
                                state.contributeMoreEntity!!.copy(
                                    question =
                                        state.contributeMoreEntity!!.question!!
                                            .copy(isLoading = true),
                                ),
                        )
                    )
                notifyChange(11)
            }
            "ACTION_CONTRIBUTE_ANSWER_QUESTION_ERROR" -> {
                // Stores the exception and sets isLoading back to false in one copy, so the
                // question stays in place for another attempt.
                state =
                    (
                        state.copy(
                            exception = baladActions.payload as BaladException,
                            contributeMoreEntity =
                                state.contributeMoreEntity!!.copy(
                                    question =
                                        state.contributeMoreEntity!!.question!!
                                            .copy(isLoading = false),
                                ),
                        )
                    )
                notifyChange(13)
            }
            "ACTION_CONTRIBUTE_ANSWER_QUESTION_SUBMITTED" -> {
                // Removes the question entirely; after this, the TRIGGERED and ERROR branches
                // above would find it null and throw.
                state =
                    (
                        state.copy(
                            contributeMoreEntity =
                                state.contributeMoreEntity!!.copy(
                                    question = null,
                                ),
                        )
                    )
                notifyChange(12)
            }
            "ACTION_CONTRIBUTE_TEMP_ANSWER_YES_NO_QUESTION" -> {
                state =
                    (
                        state.copy(
                            contributeYesNoQuestionEntity =
                                baladActions.payload as ContributeYesNoQuestionEntity,
                        )
                    )
                notifyChange(20)
            }
            "ACTION_CONTRIBUTE_ANSWER_YES_NO_QUESTION_SUCCESS" -> {
                notifyChange(21)
            }
            "ACTION_CONTRIBUTE_ANSWER_YES_NO_QUESTION_ERROR" -> {
                state =
                    (
                        state.copy(
                            exception = baladActions.payload as BaladException,
                        )
                    )
                notifyChange(22)
            }
            "ACTION_WEB_VIEW_OPERATION_COMPLETED" -> {
                notifyChange(18)
            }
            "ACTION_CONTRIBUTIONS_OPEN" -> {
                // Starts a new listing: the gathered list and its slug are emptied and
                // isFreshStart is set. The Boolean records whether the page was opened from a deep
                // link.
                val (slug, originatedFromDeepLink) = baladActions.payload as Pair<String?, Boolean>
                state =
                    (
                        state.copy(
                            allContributesToSlug = emptyList<Contribution>() to null,
                            isFreshStart = true,
                            preSelectedSlug = slug,
                            isOpenedContributionsPageWithDeepLink = originatedFromDeepLink,
                        )
                    )
                notifyChange(17)
            }

            "ACTION_POI_SUBMIT_REVIEW_DONE" -> {
                // Only sets the flag, with no notification; the merge rule in
                // ACTION_CONTRIBUTIONS_LOADED does not read it, so the next page is merged by slug
                // and page number as usual.
                state = (state.copy(isFreshStart = true))
            }

            "ACTION_CONTRIBUTIONS_FILTERS_LOADED" -> {
                state =
                    (state.copy(filters = baladActions.payload as List<ContributionFilterEntity>))
                notifyChange(1)
            }

            "ACTION_CONTRIBUTIONS_FILTERS_ERROR" -> {
                state =
                    (state.copy(exception = baladActions.payload as BaladException))
                notifyChange(2)
            }
            "ACTION_CONTRIBUTIONS_LOADED" -> {
                val pair = baladActions.payload as Pair<ContributionsPaginatedEntity, String>
                state =
                    if (state.contributionsPaginatedToSlug.second == pair.second && pair.first.paginationData.currentPage > 1) {
                        // Keeps the latest page object as received, not a merged one, so its
                        // paginationData describes the newest page only.
                        state.copy(
                            contributionsPaginatedToSlug =
                                baladActions.payload,
                            allContributesToSlug =
                                insertAll(
                                    state.allContributesToSlug.first,
                                    state.allContributesToSlug.first.size,
                                    pair.first.contributions,
                                ) to pair.second,
                            isFreshStart = false,
                        )
                    } else {
                        state.copy(
                            contributionsPaginatedToSlug = pair,
                            allContributesToSlug = pair.first.contributions to pair.second,
                            isFreshStart = false,
                        )
                    }
                notifyChange(3)
            }

            "ACTION_CONTRIBUTIONS_ERROR" -> {
                state =
                    (state.copy(exception = baladActions.payload as BaladException))
                notifyChange(4)
            }
            "ACTION_CONTRIBUTES_RECOMMENDS_LOADED" -> {
                state =
                    (
                        state.copy(
                            contributeRecommends = baladActions.payload as List<ContributeRecommendEntity>,
                        )
                    )
                notifyChange(5)
            }
            "ACTION_CONTRIBUTES_RECOMMENDS_ERROR" -> {
                state =
                    (state.copy(exception = baladActions.payload as BaladException))
                notifyChange(6)
            }

            "ACTION_CONTRIBUTES_RECOMMEND_DELETED" -> {
                state =
                    (
                        state.copy(
                            contributeRecommends = baladActions.payload as List<ContributeRecommendEntity>,
                        )
                    )
                notifyChange(7)
            }
            "ACTION_CONTRIBUTES_RECOMMEND_DELETE_ERROR" -> {
                // The payload pairs an id with an exception; the id is kept for the cursor
                // property and the exception must be a BaladException or the cast throws.
                val pair = baladActions.payload as Pair<String, Exception>
                state =
                    (
                        state.copy(
                            contributeToDeleteId = pair.first,
                            exception = baladActions.payload.second as BaladException,
                        )
                    )
                notifyChange(8)
            }
            "ACTION_CONTRIBUTIONS_EXIT_TO_POI" -> {
                // Saves the list position, then drops the gathered contributions without notifying
                // listeners.
                state =
                    (state.copy(lastListPosition = baladActions.payload as Int))
                clearContributions()
            }

            "ACTION_CONTRIBUTE_IMAGE_DELETE_SUCCESS" -> {
                notifyChange(16)
            }
            "ACTION_FEEDBACK_TO_IMAGE_SUCCESS" -> {
                val result = baladActions.payload as ImageEntity
                // Find the contribution holding the image that received feedback
                val position =
                    state.allContributesToSlug.first.indexOfFirst { contribution ->
                        contribution.images?.indexOfFirst { it.id == result.id } ?: -1 > -1
                    }
                // position is -1 when no contribution holds an image with this id, including when
                // every images list is null, because a null list falls back to -1 and fails the >
                // -1 test; then nothing changes.
                if (position > -1) {
                    val item = contributionsResult?.first!![position]
                    // Only poi_photo items take the returned image; a match in any other item type
                    // leaves the state unchanged and sends no notification.
                    if (item.type == "poi_photo") {
                        val imageIndex =
                            item.images!!.indexOfFirst { it.id == result.id }
                        // Builds a new list whose item at position carries the returned image at
                        // imageIndex, keeping the slug as the pair's second element.
                        state =
                            (
                                state.copy(
                                    allContributesToSlug =
                                        contributionsResult!!.first.withItemAt(
                                            position,
                                            item.copy(
                                                images =
                                                    item.images?.withItemAt(
                                                        imageIndex,
                                                        result,
                                                    ),
                                            ),
                                        ) to contributionsResult!!.second,
                                )
                            )

                        notifyChange(19)
                    }
                }
            }
        }
    }

    /**
     * Drops the loaded contributions and their slug; the next open loads them again. Listeners are
     * not told.
     */
    private fun clearContributions() {
        // With the slug reset to null, the next ACTION_CONTRIBUTIONS_LOADED cannot match it and
        // starts the list over from its page.
        state = state.copy(
            contributionsPaginatedToSlug = null to null,
            allContributesToSlug = emptyList<Contribution>() to null
        )
    }
}
