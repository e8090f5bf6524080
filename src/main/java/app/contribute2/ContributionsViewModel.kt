/*
 * Drives a paged list of contributions filtered by a slug, using ContributionsStore as the source
 * of truth. On creation it either restores list, filters and paging position from the store, or
 * asks for fresh filters. Pages are requested through ContributionsActor and arrive as store
 * events. A page is applied only if it is newer than currentPage and belongs to the current slug.
 * currentPage, nextPage and slug are shared by loadNextPage, the event handlers and changeFilter,
 * which reset them to 0 and 1 before reloading. The remaining public methods record an analytics
 * event and forward a user action to the matching actor.
 */
package app.contribute2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.poi.image.PoiImageActions
import app.profile.presenter.ProfilePresenter
import app.store2.ContributionsStore
import app.store2.LocationSnapshot
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import action.poi.PoiActor
import action.poi.RaldaTiaPresenter
import contribute.ContributionsActor
import ir.obredex.domain.entity.contributions.CommentContribution
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionFilterEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity

class ContributionsViewModel(
  private val flux: AppAccessors,
  private val contributionsStore: ContributionsStore,
  private val locationStore: LocationSnapshot,
  private val contributionsActor: ContributionsActor,
  private val poiActor: PoiActor,
  private val raldaTiaActor: RaldaTiaPresenter,
  private val profileActor: ProfilePresenter,
  private val imageActor: PoiImageActions,
  private val stringMapper: LocalizedText,
  private val analyticsManager: NavigationDataSource,
) : ViewModel(), StoreListener {

  /**
   * 0 means no page is applied yet; a null nextPage means there are no more pages, and
   * loadNextPage then does nothing.
   */
  private var currentPage: Int = 0
  private var nextPage: Int? = 1
  private var slug: String? = null
  private val isLoading: MutableLiveData<Boolean> = MutableLiveData()
  private val state = MutableLiveData<Boolean>()
  private val isLoadingMore: MutableLiveData<Boolean> = MutableLiveData()
  private val filters: MutableLiveData<List<ContributionFilterEntity>> = MutableLiveData()
  private val contributions: MutableLiveData<MutableList<Contribution>> = MutableLiveData()
  private val contributionsResult = SingleLiveEvent<Pair<Boolean, List<Contribution>>>()
  private val message = SingleLiveEvent<String>()
  private val submitResult = SingleLiveEvent<Pair<Boolean, String>>()
  /**
   * Declared as MutableLiveData but built as SingleLiveEvent, as are isReporting and errorMessage.
   */
  private val totalCount: MutableLiveData<Int> = SingleLiveEvent()
  private val isReporting: MutableLiveData<Boolean> = SingleLiveEvent()
  private val errorMessage: MutableLiveData<String> = SingleLiveEvent()
  private val countLabels = MutableLiveData<Pair<String?, String?>>()

  fun getIsReporting(): LiveData<Boolean> {
    return isReporting
  }

  fun getContributions(): LiveData<out List<Contribution>> {
    return contributions
  }

  /**
   * Page 1 shows the full loading state and later pages show the load-more state. For example,
   * after page 2 with nextPage 3, this sets isLoadingMore and requests page 3. Throws if no slug
   * has been selected.
   */
  fun loadNextPage() {
    nextPage?.let {
      if (it == 1)
        isLoading.value = true
      else
        isLoadingMore.value = true
      contributionsActor.loadContributions(slug!!, it)
    }
  }

  init {
    flux.addListener(this)
    loadInitial()
  }

  /**
   * If the store's pagination is finished, only filters are requested. Otherwise the cached state
   * is restored: stored page 2 with next page 3 resumes at page 3, and no stored page gives
   * currentPage 0 and nextPage 1.
   */
  private fun loadInitial() {
    if (contributionsStore.isPaginationFinished) {
      refresh()
    } else {
      selectFilter(contributionsStore.contributionsResult?.second)
      filters.value = contributionsStore.filters
      // toMutableList makes a new list, so pages appended here do not change the store's list.
      contributions.value = contributionsStore.contributionsResult?.first?.toMutableList()
      currentPage =
        contributionsStore.paginatedContributions?.first?.paginationData?.currentPage ?: 0
      nextPage =
        if (currentPage == 0) 1 else contributionsStore.paginatedContributions?.first?.paginationData?.nextPage
      totalCount.value = contributionsStore.totalCount
      isLoading.value = false
    }
    // Runs on both paths.
    state.value = contributionsStore.state.isOpenedContributionsPageWithDeepLink
  }

  fun getFilters(): LiveData<List<ContributionFilterEntity>> {
    return filters
  }

  fun getMessage(): LiveData<String> {
    return message
  }

  fun getTotalCount(): LiveData<Int> {
    return totalCount
  }

  fun getErrorMessage(): LiveData<String> {
    return errorMessage
  }

  fun getSlug2(): String? {
    return slug
  }

  fun getState(): LiveData<Boolean> {
    return state
  }

  fun getLoading(): LiveData<Boolean> {
    return isLoading
  }

  fun getLoadingMore(): LiveData<Boolean> {
    return isLoadingMore
  }

  fun getCountLabels(): LiveData<Pair<String?, String?>> {
    return countLabels
  }

  fun getSubmitResult(): LiveData<Pair<Boolean, String>> {
    return submitResult
  }

  fun getContributionsResult(): LiveData<Pair<Boolean, List<Contribution>>> {
    return contributionsResult
  }

  /**
   * Requests filters only; the page counters and the list are left unchanged.
   */
  fun refresh() {
    contributionsActor.loadContributionFilters(contributionsStore.sortOrder)
  }

  fun reportComment(id: String) {
    analyticsManager.trackReportClicked()
    isReporting.value = true
    raldaTiaActor.deleteReview(id)
  }

  fun editComment(commentContribution: CommentContribution) {
    analyticsManager.trackEditComment()
    raldaTiaActor.goToSubmitReviewWithComment(
      commentContribution.poi!!,
      commentContribution.userReview
    )
  }

  fun openImages(imageEntities: List<ImageEntity>, startIndex: Int) {
    analyticsManager.trackImageClick()
    imageActor.selectSingleImage(imageEntities, startIndex)
  }

  fun deleteComment(commentContribution: CommentContribution) {
    analyticsManager.trackDeleteComment()
    raldaTiaActor.goToSubmitReview(commentContribution.poi!!, null, commentContribution.userReview)
  }

  fun openPoi(poi: PoiEntity, index: Int) {
    analyticsManager.trackPoiClick()
    // The store is told to leave for the POI at this index before the POI is focused at the
    // current location.
    contributionsActor.exitToPoi(index)
    poiActor.focusPoi(poi, locationStore.latLng)
  }

  /**
   * The counters are reset before loading, so the request is for page 1 of the new slug and uses
   * the full loading state.
   */
  fun changeFilter(slug: String) {
    analyticsManager.trackFilterChanged(slug)
    currentPage = 0
    nextPage = 1
    selectFilter(slug)
    loadNextPage()
  }

  fun trackScreen() {
    analyticsManager.trackScreenView("Contributions")
    profileActor.onContributeTabSelected()
  }

  override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
    // 1700 carries the contributions store's events
    when (storeChangeEvent.storeId) {
      1700 -> handleContributionsEvent(storeChangeEvent.type)
      5700 -> handleFilterEvent(storeChangeEvent.type)
    }
  }

  private fun handleFilterEvent(eventType: Int) {
    when (eventType) {
      7 -> {
        currentPage = 0
        nextPage = 1
        loadNextPage()
      }
    }
  }

  /**
   * If no filter matches the slug, or the store has no filters, both labels become null.
   */
  private fun selectFilter(slug: String?) {
    this.slug = slug
    val filterEntity = contributionsStore.filters?.firstOrNull { it.slug == this.slug }
    countLabels.value = Pair(filterEntity?.countText, filterEntity?.viewsText)
  }

  private fun handleContributionsEvent(eventType: Int) {
    when (eventType) {
      1 -> {
        filters.value = contributionsStore.filters
        // The store's sort order is preferred; otherwise the first filter is used, which throws if
        // the filter list is null or empty.
        selectFilter(contributionsStore.sortOrder ?: filters.value!![0].slug)
      }
      2 -> {
        message.value = stringMapper.getErrorMessage(contributionsStore.error)
      }
      // For example, with currentPage 2, another page 2 is ignored, while page 3 is appended and
      // its nextPage is kept.
      3 -> {
        val paginatedData = contributionsStore.paginatedContributions?.first!!
        // Ignore stale pages and pages loaded for another filter
        if (paginatedData.paginationData.currentPage <= currentPage || contributionsStore.paginatedContributions?.second != slug) {
          return
        }
        currentPage = paginatedData.paginationData.currentPage
        nextPage = paginatedData.paginationData.nextPage
        // Page 1 starts a new list, so a reload replaces the old items instead of adding to them.
        if (currentPage == 1) contributions.value = java.util.ArrayList()
        // Changing the list in place does not notify observers of contributions; the new items
        // reach the UI through contributionsResult, whose flag is true when the list was reset.
        contributions.value?.addAll(paginatedData.contributions)
        contributionsResult.value = Pair(currentPage == 1, paginatedData.contributions)
        if (currentPage == 1) {
          isLoading.value = false
        } else {
          isLoadingMore.value = false
        }
      }
      4 -> {
        isLoading.value = false
        isLoadingMore.value = false
        // The flag is true when the failure happened before any page was applied.
        submitResult.value =
          Pair(currentPage == 0, stringMapper.getErrorMessage(contributionsStore.error))
      }
      19 -> contributions.value =
        contributionsStore.contributionsResult?.first?.toMutableList()
      // Event 14 ends reporting, shows a message and reloads from page 1; event 16 does the same
      // without touching isReporting; event 15 ends reporting and only shows the error.
      14 -> {
        isReporting.value = false
        errorMessage.value = stringMapper.getString(R.string.review_reported)
        currentPage = 0
        nextPage = 1
        loadNextPage()
      }
      15 -> {
        isReporting.value = false
        errorMessage.value = stringMapper.getErrorMessage(contributionsStore.error)
      }
      16 -> {
        errorMessage.value = stringMapper.getString(R.string.review_appeal_reported)
        currentPage = 0
        nextPage = 1
        loadNextPage()
      }
    }
  }

  override fun onCleared() {
    flux.removeListener(this)
    super.onCleared()
  }
}
