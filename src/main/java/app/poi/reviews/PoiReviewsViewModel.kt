/*
 * Shows a paged list of reviews for the POI held by poiStore, publishing the list, the page just
 * added, the header, the source and the loading and error states as LiveData and one-shot
 * SingleLiveEvent streams. It registers with flux when created and unregisters in onCleared.
 * onStoreChanged sends events to handleStoreChange or handleUiAction according to storeId. Paging
 * state is shared through currentPage and nextPage: restartReviewsLoading resets both and requests
 * page 1, and a POI_REVIEWS_CACHED event appends a newer page. Public methods pass user actions to
 * the actors and the analytics manager.
 */
package app.poi.reviews

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.poi.image.PoiImageActions
import app.profile.presenter.ProfilePresenter
import app.store2.PoiDetailsSource
import app.store2.PoiReviewsContract
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import app.theme.reemitValue
import app.util.logDebug
import action.poi.RaldaTiaPresenter
import ir.obredex.R
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.poi.PoiReviewsEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

class PoiReviewsViewModel(
    private val flux: AppAccessors,
    private val stringMapper: LocalizedText,
    private val poiStore: PoiDetailsSource,
    private val raldaTiaActor: RaldaTiaPresenter,
    private val imageActor: PoiImageActions,
    private val profileActor: ProfilePresenter,
    private val raldaTiaStore: PoiReviewsContract,
    private val mapAndroidAnalyticsManager: NavigationDataSource
) : ViewModel(), StoreListener {

    /**
     * The same list instance is kept and edited in place, so callers that clear or add must call
     * reemitValue for observers to see it; the cached-page path appends without re-emitting and
     * sends the new page through pageReviews instead.
     */
    private val reviewsData = MutableLiveData<MutableList<RaldaTia>>()
    val reviews: LiveData<MutableList<RaldaTia>> = reviewsData

    private val pageReviewsData = SingleLiveEvent<List<RaldaTia>>()
    val pageReviews: LiveData<List<RaldaTia>> = pageReviewsData

    private val poiData = MutableLiveData<PoiEntity>()
    val poi: LiveData<PoiEntity> = poiData

    private val sourceData = MutableLiveData<String?>()
    val source: LiveData<String?> = sourceData

    val loadingData = SingleLiveEvent<Boolean>()
    val loadingMoreData = SingleLiveEvent<Boolean>()
    val errorMessage = SingleLiveEvent<String>()
    val pageErrorMessage = SingleLiveEvent<String>()
    val infoMessage = SingleLiveEvent<String>()

    private val headerTextData = MutableLiveData<String>()
    val headerText: LiveData<String> = headerTextData

    private lateinit var reviewsEntity: PoiReviewsEntity
    val otherReviewEvent = SingleLiveEvent<RaldaTia>()
    val writerReviewEvent = SingleLiveEvent<RaldaTia>()

    /**
     * nextPage null means no further pages, so loadReviewsPage does nothing; currentPage 0 means
     * nothing is loaded yet, which selects the full-screen loading and error streams over the
     * load-more ones.
     */
    private var nextPage: Int? = 1
    private var currentPage = 0

    /**
     * The list must exist before any store event reaches the addAll at the cached-page step.
     * updateHeaderText needs poiStore.poi to already be a PoiEntity.Details here, or its cast
     * throws.
     */
    init {
        reviewsData.value = ArrayList()
        flux.addListener(this)
        sourceData.value = poiStore.poiLocation.initialSelectedReviewSource
        updateHeaderText()
    }

    /**
     * Emptying and re-emitting first clears the view at once. Resetting currentPage to 0 lets the
     * next page-1 cache pass the page check and routes loading and errors to the first-page
     * streams.
     */
    private fun restartReviewsLoading() {
        currentPage = 0
        reviewsData.value!!.clear()
        reemitValue(reviewsData)
        nextPage = 1
        loadReviewsPage()
    }

    private fun hideLoadingIndicators() {
        loadingData.value = false
        loadingMoreData.value = false
    }

    private fun handleStoreChange(action: Int) {
        when (action) {
            POI_REVIEWS_CLEAR ->

                reviewsData.value = raldaTiaStore.state.poiReviews?.toMutableList()

            // Example: a first load with currentPage 0 raises loadingData; after page 1 is cached,
            // currentPage is 1 and the next load raises loadingMoreData.
            POI_REVIEWS_LOAD -> {
                currentPage.logDebug()
                if (currentPage == 0)
                    loadingData.value = true
                else
                    loadingMoreData.value = true
            }

            POI_REVIEWS_LOAD_ERROR -> {
                hideLoadingIndicators()
                if (currentPage == 0)
                    errorMessage.value = stringMapper.getErrorMessage(poiStore.exception)
                else
                    pageErrorMessage.value = stringMapper.getErrorMessage(poiStore.exception)
            }

            POI_DETAILS_PROVIDED -> {
                loadingData.value = false
                updateHeaderText()
                restartReviewsLoading()
            }
            POI_REVIEW_DELETE_RESPONSE -> {
                loadingData.value = false
                reviewsData.value = raldaTiaStore.state.poiReviews?.toMutableList()
            }

            POI_REVIEW_DELETE_ERROR -> {
                loadingData.value = false
                pageErrorMessage.value = stringMapper.getErrorMessage(raldaTiaStore.error)
            }

            // A cached page is taken only if it belongs to the POI on screen and is newer than
            // currentPage, so the same page is never appended twice. Example: with currentPage 2,
            // a cached page 2 is skipped, while page 3 is appended and sets currentPage to 3 and
            // nextPage from its pagination data.
            POI_REVIEWS_CACHED ->
                if (raldaTiaStore.reviewsCache.first == poiStore.poi!!.id &&
                    raldaTiaStore.reviewsCache.second!!.paginationData.currentPage > currentPage
                ) {
                    reviewsEntity = raldaTiaStore.reviewsCache.second!!
                    currentPage = reviewsEntity.paginationData.currentPage
                    nextPage = reviewsEntity.paginationData.nextPage
                    reviewsData.value!!.addAll(reviewsEntity.poiReviews)
                    pageReviewsData.value = reviewsEntity.poiReviews
                    hideLoadingIndicators()
                }
        }
    }

    private fun handleUiAction(action: Int) {
        when (action) {
            POI_DETAILS_USER_REVIEW_CREATED -> {
                updateHeaderText()
                // Handler() binds to the calling thread's looper, so the restart runs as a later
                // message after the current store event has finished dispatching.
                Handler().post { reloadReviewsDeferred(this) }
            }
            POI_REVIEW_DELETE -> Handler().post { reloadReviewsPosted(this) }
        }
    }

    private fun reloadReviewsDeferred(reviewsViewModel: PoiReviewsViewModel) {
        reviewsViewModel.restartReviewsLoading()
    }

    private fun reloadReviewsPosted(reviewsViewModel: PoiReviewsViewModel) {
        reviewsViewModel.restartReviewsLoading()
    }

    /**
     * Shows the no-reviews text only when the user's review has neither a comment nor images; a
     * null userReview counts as empty for both checks.
     */
    private fun updateHeaderText() {
        poiData.value = poiStore.poi
        val details = poiData.value as PoiEntity.Details
        headerTextData.value =
            if (details.userReview?.comment == null &&
                details.userReview?.images.isNullOrEmpty()
            ) {
                stringMapper.getString(R.string.text_any_reviews)
            } else
                stringMapper.getString(R.string.text_see_iou_reviews)
    }

    /**
     * Unregistering stops flux from calling into a cleared view model.
     */
    public override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }

    /**
     * source.value may be null and is passed through unchanged.
     */
    fun loadReviewsPage() {
        nextPage?.let {
            raldaTiaActor.loadReviews(poiStore.poi!!.id, source.value, it)
        }
    }

    /**
     * Replaces the whole list with the store's latest review; without one, only an error message
     * is shown and the list is left as it was.
     */
    fun showUserReview() {
        if (raldaTiaStore.latestReview == null) {
            errorMessage.value =
                stringMapper.getString(R.string.error_no_user_review)
            return
        }
        reviewsData.value!!.clear()
        reviewsData.value!!.add(raldaTiaStore.latestReview!!)
        reemitValue(reviewsData)
    }

    /**
     * Reviews written by the current user go to writerReviewEvent, and all others go to
     * otherReviewEvent.
     */
    fun onReviewSelected(raldaTia: RaldaTia) {
        if (raldaTia.isWriter)
            writerReviewEvent.value = raldaTia
        else
            otherReviewEvent.value = raldaTia

    }

    /**
     * Only starts the spinner; the list is refreshed, or an error shown, when a delete response or
     * delete error event arrives, and both of those clear loadingData.
     */
    fun deleteReview(raldaTia: RaldaTia) {
        loadingData.value = true
        raldaTiaActor.deleteReview(raldaTia.id)
    }

    /**
     * feedbackEntity must be non-null; the !! throws otherwise.
     */
    fun submitThumbsUp(raldaTia: RaldaTia) {
        mapAndroidAnalyticsManager.logReviewThumbsUp("reviews_fragment", raldaTia.id)
        raldaTiaActor.likeReview(raldaTia.feedbackEntity!!, raldaTia.id)
    }

    fun submitThumbsDown(raldaTia: RaldaTia) {
        mapAndroidAnalyticsManager.logReviewThumbsDown("reviews_fragment", raldaTia.id)
        raldaTiaActor.dislikeReview(raldaTia.feedbackEntity!!, raldaTia.id)
    }

    fun openUserProfile(profile: ProfileSummaryEntity) {
        profileActor.openGeneralProfile(profile.id)
    }

    fun openImageGallery(images: List<ImageEntity>, index: Int) {
        mapAndroidAnalyticsManager.logReviewImageClicked("reviews_fragment")
        imageActor.onPoiImageClicked(images, index)
    }

    /**
     * A new source discards the loaded pages and restarts paging from page 1 with that source.
     */
    fun onSourceSelected(source: String) {
        mapAndroidAnalyticsManager.logReviewSourceChanged(source, poi.value?.id, poi.value?.name)
        sourceData.value = source
        restartReviewsLoading()
    }

    /**
     * For a Details POI, the user's existing review is passed along when there is one; any other
     * PoiEntity is sent without a review, and a null poi throws.
     */
    fun editUserReview() {
        if (poiData.value is PoiEntity.Details)
            (poiData.value as PoiEntity.Details).userReview?.let {
                raldaTiaActor.goToContributeMore(
                    (poiData.value as PoiEntity.Details),
                    null,
                    raldaTia = it
                )
            } ?: raldaTiaActor.goToContributeMore((poiData.value as PoiEntity.Details), null)
        else
            raldaTiaActor.goToContributeMore(poiData.value!!, null)
    }

    /**
     * Events with any other storeId are ignored.
     */
    override fun onStoreChanged(event: StoreChangeEvent) {
        when (event.storeId) {
            UI_ACTION_POI_REVIEW -> handleUiAction(event.type)
            REVIEWS_STORE_CHANGED -> handleStoreChange(event.type)
        }
    }

    /**
     * Type codes are read only within their storeId: handleStoreChange handles the first group and
     * handleUiAction the last two, so the two groups must stay distinct from each other.
     */
    private companion object {
        const val UI_ACTION_POI_REVIEW = 2000
        const val REVIEWS_STORE_CHANGED = 5700

        const val POI_DETAILS_PROVIDED = 5
        const val POI_REVIEW_DELETE_ERROR = 6
        const val POI_REVIEWS_CACHED = 8
        const val POI_REVIEWS_LOAD_ERROR = 9
        const val POI_REVIEWS_LOAD = 10
        const val POI_REVIEWS_CLEAR = 14
        const val POI_REVIEW_DELETE_RESPONSE = 15

        const val POI_DETAILS_USER_REVIEW_CREATED = 20
        const val POI_REVIEW_DELETE = 28
    }
}

/** Notifies the observers again after the list was changed in place. */
private fun <T> reemitValue(data: MutableLiveData<T>) = data.reemitValue()
