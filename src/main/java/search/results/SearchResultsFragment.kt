/*
 * Shows search results in a bottom sheet that lives in the activity's view hierarchy, and fills a
 * multi-type RecyclerView from the LiveData of an activity-scoped BundleSearchViewModel.
 * onViewCreated registers observers, then finds and sizes the sheet, then sets up the list. The
 * listType of bundleActionState decides whether the sheet collapses, expands and scrolls, or
 * hides, while searchResults rebuild the adapter as header rows followed by mapped result rows.
 * searchBarItem and restaurantsSection are written while the list is built and read later by
 * computeScrollPosition, which turns a result index into an adapter position. Changes in sheet
 * state and scrolling call back into the view model for loading, retry and preloading.
 */
package search.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.SearchResultsBinding
import app.discover.filters.FiltersViewModel
import app.host.BaseFragment2
import app.host.getViewModelFactory
import app.mapui.addPaginationListener
import app.poi.detail.AdvertItem
import app.poi.detail.BundlePoiItem
import app.poi.detail.FeaturedFilterItem
import app.poi.detail.HorizontalListItem
import app.poi.detail.PlaceholderItem
import app.poi.detail.PoiCardItem
import app.poi.detail.PoiDetailItem
import app.poi.detail.QueryItem
import app.poi.detail.SectionTitleItem
import app.searchbundle.BundleAdvertBannerItem
import app.searchbundle.BundleDetailItem
import app.searchbundle.LoadMoreItem
import app.searchbundle.PassageDetailItem
import app.searchbundle.SearchItem
import app.theme.addBottomSpacing
import app.theme.getDimensionPx
import app.theme.visibleRange
import com.google.android.material.bottomsheet.BottomSheetBehavior
import discover3.BundleSearchViewModel
import discover3.DiscoverViewsState
import ir.obredex.domain.entity.search.SearchObbeViaEntity
import kotlin.math.max
import multitype.adapter.AdapterItem
import multitype.adapter.MultiTypeAdapter
import search.bundle.BundleResultHolder

class SearchResultsFragment : BaseFragment2() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so requireBinding works only while the
     * view exists.
     */
    private var binding: SearchResultsBinding? = null

    /**
     * Held by the fragment rather than the view, so it outlives view recreation; setUpRecyclerView
     * attaches it to each new RecyclerView.
     */
    private val resultsAdapter = MultiTypeAdapter()

    /**
     * These four are found in the activity's layout by bindViews, not in this fragment's layout,
     * and they throw if read before onViewCreated has run.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var rootView: View
    private lateinit var searchToolbar: View
    private lateinit var searchResultContainer: View
    /**
     * Computed once in bindViews from the toolbar position and dimensions, then read on every
     * onSlide.
     */
    private var sheetTopOffset = 0
    /**
     * Set by resetSheet and expandAndScrollTo and cleared only by close; hiding through listType 3
     * leaves it true.
     */
    private var isSheetOpen = false

    /**
     * Rebuilt only when the first page arrives, so later pages reuse the same header item; null
     * also removes its row from the scroll offset.
     */
    private var searchBarItem: QueryItem? = null
    /**
     * A single instance reused for each scroll; expandAndScrollTo sets a new target before every
     * start.
     */
    private lateinit var smoothScroller: RecyclerView.SmoothScroller

    /**
     * Registered in setUpRecyclerView and removed in onDestroyView, because the sheet outlives
     * this fragment's view.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float
        ) {
            // Example: container top 800 plus offset 200 gives sheetTop 1000. With a root height
            // of 2000, offsetFromBottom is 1000. The guideline never goes below the value from
            // bottomSheetBehavior.getPeekHeight().
            val sheetTop = searchResultContainer.top + sheetTopOffset
            val offsetFromBottom = rootView.height - sheetTop
            requireBinding().guideline.setGuidelineBegin(
                max(
                    offsetFromBottom,
                    bottomSheetBehavior.getPeekHeight()
                )
            )
        }

        // Only expanded, collapsed and hidden are handled; dragging, settling and other states do
        // nothing.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    requireSearchViewModel().showLoadingState()
                    requireBinding().nearbyButton.shrink()
                    reportVisibleItems(requireBinding().rvSearchResults)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    requireBinding().nearbyButton.extend()
                    requireSearchViewModel().retryBundleLoad()
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    requireSearchViewModel().restoreBundleSearch()
                }
            }
        }
    }

    /**
     * Scoped to the activity, so every fragment of that activity that uses the same factory shares
     * one instance; activity!! throws if the fragment is detached.
     */
    private val searchViewModelLazy = lazy {
        ViewModelProviders.of(activity!!, getViewModelFactory()).get(BundleSearchViewModel::class.java)
    }
    private val filterViewModelLazy = lazy {
        ViewModelProviders.of(activity!!, getViewModelFactory()).get(FiltersViewModel::class.java)
    }

    /**
     * Turns the layout manager's visible index range into adapter items and passes that list to
     * both preload calls; runs when scrolling goes idle and when the sheet expands.
     */
    private fun reportVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val visibleIndexRange = layoutManager.visibleRange()
        val visibleItems = resultsAdapter.getItemsInRange(visibleIndexRange)
        requireSearchViewModel().preloadItems(visibleItems)
        requireSearchViewModel().preloadPoiItems(visibleItems)
    }

    /**
     * Non-null only while a restaurant carousel is shown; it adds two rows, the carousel and its
     * section title, to scroll targets.
     */
    private var restaurantsSection: HorizontalListItem? = null

    /**
     * Example: search bar, featured filter and carousel all present, requested 3, gives 3 + 1 + 1
     * + 2 = 7; a negative request returns 0 with no offsets added.
     */
    private fun computeScrollPosition(requestedPosition: Int): Int {
        if (requestedPosition < 0) return 0
        var offset =
            if (searchBarItem != null) 1 else 0 // account for the search bar if it exists
        // The featured filter is looked up again here, at scroll time, not taken from the last
        // list build.
        if (requireSearchViewModel().findFeaturedMultiChoiceFilter() != null) {
            offset++ // account for the featured filter item
        }
        val restaurantSectionOffset = if (restaurantsSection != null) {
            2
        } else {
            0
        }
        return requestedPosition + offset + restaurantSectionOffset
    }


    /**
     * Throws a NullPointerException when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!

    private fun requireSearchViewModel() = searchViewModelLazy.value

    private fun requireMapViewModel() = filterViewModelLazy.value

    private fun hideSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Example: toolbar top 0, search toolbar height 120, small space 16 and overlap 24 give a
     * sheetTopOffset of 112; with a root height of 2000 the sheet is sized to 1888.
     */
    private fun bindViews() {
        rootView = requireActivity().findViewById(R.id.root)
        searchToolbar = rootView.findViewById(R.id.search_toolbar)
        searchResultContainer = rootView.findViewById<View>(R.id.search_result_bottom_sheet)
        bottomSheetBehavior = BottomSheetBehavior.from(searchResultContainer)
        // Hideable lets listType 3 and close move the sheet to STATE_HIDDEN; because collapsing is
        // not skipped, the peek height is a resting point.
        bottomSheetBehavior.setHideable(true)
        bottomSheetBehavior.setSkipCollapsed(false)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        bottomSheetBehavior.setPeekHeight(requireContext().getDimensionPx(R.dimen.toolbar_height))
        val overlappingSpace = requireContext().getDimensionPx(R.dimen.styles_spaceSmall)
        val overlapping = requireContext().getDimensionPx(R.dimen.search_sheet_overlap)
        val searchToolbarBottom = requireContext().getDimensionPx(R.dimen.searchToolbar_height)
        sheetTopOffset =
            searchToolbar.top + searchToolbarBottom + overlappingSpace - overlapping
        val sheetHeight = rootView.height - sheetTopOffset
        val layoutParams = searchResultContainer.layoutParams
        layoutParams.height = sheetHeight
        searchResultContainer.layoutParams = layoutParams
    }

    override fun getLayoutId() = R.layout.search_results

    private fun setUpRecyclerView() {
        requireBinding().rvSearchResults.layoutManager = LinearLayoutManager(context)
        requireBinding().rvSearchResults.adapter = resultsAdapter
        requireBinding().rvSearchResults.addBottomSpacing(@Suppress("MagicNumber") 72)
        // Every scroll state change records the last fully visible position, which is
        // RecyclerView.NO_POSITION when no row is fully shown; preloading waits for the idle
        // state.
        requireBinding().rvSearchResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findLastCompletelyVisibleItemPosition()
                requireSearchViewModel().setResultOffset(position)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(recyclerView)
                }
            }
        })
        smoothScroller = TopSmoothScroller(requireContext())
        requireBinding().nearbyButton.setOnClickListener {
            requireSearchViewModel().requestNearbyBundle()
        }
        requireBinding().rvSearchResults.addPaginationListener(5) {
            requireSearchViewModel().loadMoreResults()
        }
        // Needs bottomSheetBehavior, so bindViews must run before this method.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = SearchResultsBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    /**
     * Removing the callback keeps the sheet, which lives on in the activity, from calling
     * requireBinding after binding was set to null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Observers are registered first, but LiveData only dispatches once the view lifecycle is
     * started, so the sheet and list are ready when handleState and showSearchResults first run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        bindViews()
        setUpRecyclerView()
    }

    private fun observeViewModel() {
        requireSearchViewModel().bundleActionState.observe(viewLifecycleOwner) { handleState(it) }
        requireSearchViewModel().searchResults.observe(viewLifecycleOwner) { showSearchResults(it) }
    }

    /**
     * listType 0 collapses and scrolls to the top, 1 expands and scrolls to the selected item, 2
     * and 4 hide only if the sheet is open, 3 always hides; any other value is ignored.
     */
    private fun handleState(discoverViewsState: DiscoverViewsState) {
        when (discoverViewsState.listType) {
            0 -> {
                resetSheet()
            }
            1 -> {
                // A null selected index still expands the sheet but skips the scroll.
                expandAndScrollTo(requireSearchViewModel().selectedPoiIndex.getValue())
            }
            2, 4 -> {
                close()
            }
            3 -> {
                hideSheet()
            }
        }
    }

    private fun resetSheet() {
        isSheetOpen = true
        requireBinding().rvSearchResults.scrollToPosition(0)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun expandAndScrollTo(index: Int?) {
        isSheetOpen = true
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        if (index != null) {
            // The index counts results only, so header rows are added through
            // computeScrollPosition before it is used as an adapter position.
            smoothScroller.setTargetPosition(computeScrollPosition(index))
            val layoutManager = requireBinding().rvSearchResults.layoutManager as LinearLayoutManager
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Does nothing when the sheet is already marked closed, so repeated 2 or 4 states hide it only
     * once.
     */
    private fun close() {
        if (!isSheetOpen) return
        isSheetOpen = false
        hideSheet()
    }

    private fun showSearchResults(result: BundleResultHolder) {
        val items = result.bundleItems
        // Empty results clear the list whatever the current listType is; non-empty results are
        // shown only for the types below, and getValue()!! throws if no state was posted.
        if (items.isEmpty()) {
            resultsAdapter.clearItems()
            return
        }
        // only list types 0 and 1 show the results list
        if (requireSearchViewModel().bundleActionState.getValue()!!.listType == 0 ||
            requireSearchViewModel().bundleActionState.getValue()!!.listType == 1
        ) {
            showItems(
                items, result.isFirstPage, result.resultsTitle,
                result.listTextAlert, result.listTextAlertInfo, result.listTextAlertClickedQuery,
                result.obbeViaEntity
            )
        }
    }

    /**
     * Every call replaces the adapter's whole list with a header built fresh and the body of this
     * call; a first page also scrolls to the top and clears the list first.
     */
    @Suppress("LongParameterList")
    fun showItems(
        searchItemDetails: List<SearchItem?>,
        isFirstPage: Boolean,
        resultsTitle: String?,
        listTextAlert: String?,
        listTextAlertInfo: String?,
        listTextAlertClickedQuery: String?,
        bundleRestaurantsProviders: SearchObbeViaEntity?
    ) {
        if (isFirstPage) {
            requireBinding().rvSearchResults.scrollToPosition(0)
            resultsAdapter.clearItems()

            // The query row appears only for a non-empty title, and its click sends the query back
            // through submitQuery.
            searchBarItem = if (!resultsTitle.isNullOrEmpty()) {
                QueryItem(
                    resultsTitle,
                    listTextAlert,
                    listTextAlertInfo,
                    listTextAlertClickedQuery,
                    onQueryClickListener = { requireSearchViewModel().submitQuery(it) }
                )
            } else null
        }

        val header: MutableList<AdapterItem> =
            if (searchBarItem == null) ArrayList() else mutableListOf(searchBarItem!!)

        // The click handler looks the filter up again at click time, with !!, rather than reusing
        // the captured one, and then forwards the choice to onChoiceSelected.
        requireSearchViewModel().findFeaturedMultiChoiceFilter()?.let { featuredChipFilter ->
            header += FeaturedFilterItem(featuredChipFilter) { choiceId, isSelected ->
                requireSearchViewModel().findFeaturedMultiChoiceFilter()!!.let { featuredChipFilter ->
                    requireMapViewModel()
                        .onChoiceSelected(featuredChipFilter, choiceId, isSelected)
                }
            }
        }

        // Reset before the rebuild so a carousel from an earlier response cannot add to scroll
        // offsets.
        restaurantsSection = null
        // Missing names, categories, thumbnails, titles and descriptions become empty strings;
        // rating score and count stay null when the provider has no rating.
        bundleRestaurantsProviders?.let { restaurantsEntity ->
            val item = HorizontalListItem(
                listItems = restaurantsEntity.items.map { provider ->
                    PoiCardItem(
                        id = provider.id,
                        name = provider.name.orEmpty(),
                        category = provider.category.orEmpty(),
                        thumbnail = provider.thumbnail.orEmpty(),
                        rating = provider.rating?.score,
                        reviewCount = provider.rating?.count,
                        priceRange = provider.priceRange,
                        onItemClicked = { requireSearchViewModel().onSuggestedRestaurantSelected(provider) }
                    )
                },
                onShowAllClicked = {
                    requireSearchViewModel().refreshBundleData(requestFocus = false)
                },
                onLastVisibleItem = { position ->
                    requireSearchViewModel().updateLatestToken(
                        position = position,
                        poiApproxId = restaurantsEntity.items[position].id
                    )
                },
                headingText = restaurantsEntity.title.orEmpty(),
                subHeadingText = restaurantsEntity.description.orEmpty()
            )
            // The carousel and the title row after it are the two rows that computeScrollPosition
            // adds for restaurantsSection.
            header += item
            restaurantsSection = item
            header += SectionTitleItem(requireContext().getString(R.string.all_restaurants))
        }

        val body = searchItemDetails
            .mapIndexed { index, searchItem ->
                val showDivider = restaurantsSection == null || index != 0
                // Null entries and item types not listed here fall to else and are dropped by
                // filterNotNull.
                when (searchItem) {
                    is BundleDetailItem -> {
                        PoiDetailItem(
                            bundleDetailItem = searchItem,
                            onPoiClick = {
                                requireSearchViewModel().onMapClicked("searchBundle", it)
                            },
                            onImageClick = { bundle, index ->
                                requireSearchViewModel().onSearchPoiItemClicked("searchBundle", bundle, index)
                            },
                            onAddImageClick = {
                                requireSearchViewModel().onSearchPoiSelected("searchBundle", it)
                            },
                            onPoiBadgeClick = { bundle, display ->
                                requireSearchViewModel().onMarkerSelected("searchBundle", display, bundle)
                            },
                            topDividerEnabled = showDivider,
                            onActionClicked = {
                                requireSearchViewModel().onActionClicked("searchBundle", it, searchItem)
                            }
                        )
                    }
                    is PassageDetailItem -> {
                        BundlePoiItem(
                            bundleDetailItem = searchItem,
                            onPoiClick = {
                                requireSearchViewModel().onBundleDetailClick("searchBundle", it)
                            },
                            onActionClicked = {
                                requireSearchViewModel().onBundleActionClick("searchBundle", it, searchItem)
                            })
                    }
                    // LoadMoreItem is matched by equality, not by type, and is shown as a
                    // placeholder row.
                    LoadMoreItem -> {
                        PlaceholderItem()
                    }
                    is BundleAdvertBannerItem -> {
                        AdvertItem(searchItem) {
                            requireSearchViewModel().onSearchItemClicked("searchBundle", searchItem)
                        }
                    }
                    else -> null
                }
            }.filterNotNull()
        // The header comes first, so result index 0 sits at adapter position header.size.
        resultsAdapter.setItems(header + body)
    }

    companion object
}
