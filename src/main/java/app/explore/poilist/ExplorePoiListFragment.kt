/*
 * Shows a scrolling list of points of interest. Its rows, loading state and titles come from a
 * fragment-scoped view model, while routing, phone and message actions go to view models scoped to
 * the activity. Row clicks go from adapter callbacks to the list view model, which answers through
 * LiveData that this fragment passes to routing, phone, the action handler or a toast. Each list
 * update and each scroll stop reports the visible rows and saves the scroll position, so later
 * states can restore it.
 */
package app.explore.poilist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PoiFacilitiesRepository
import app.decoration.DrawableDivider
import app.di.injectors.PoiPhoneFeedbackViewModel
import app.explore.poilist.adapter.AddImageInfo
import app.host.BaseFragment2
import app.mapui.DynamicActionHandler
import app.support.toLoadingState
import app.theme.visibleRange
import app.ui.toast.ToastUtils
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.presentation.routing.RoutingViewModel

class ExplorePoiListFragment : BaseFragment2() {


    companion object {}


    /**
     * Must be assigned before the view model emits a dynamic action, otherwise the lateinit access
     * throws.
     */
    lateinit var dynamicActionHandler: DynamicActionHandler

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: PoiFacilitiesRepository? = null

    private lateinit var layoutManager: LinearLayoutManager
    lateinit var scrollListener: RecyclerView.OnScrollListener

    private val poiViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(
            ExplorePoiListViewModel::class.java
        )
    }
    /**
     * Scoped to the activity rather than this fragment, so its state is shared across the
     * activity; activity!! throws if first used while the fragment is detached.
     */
    private val routingViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(
            RoutingViewModel::class.java
        )
    }

    private val phoneViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(
            PoiPhoneFeedbackViewModel::class.java
        )
    }

    /**
     * Created once per fragment instance, so it outlives view recreation; onDestroyView detaches
     * it from the old RecyclerView.
     */
    private val poiAdapter = AddImageInfo()

    override fun getLayoutId(): Int = R.layout.poi_facilities_repository

    // Reports the visible items together with their adapter positions.
    private fun submitShowingItems(rvContent: RecyclerView) {
        val layoutManager = rvContent.layoutManager as LinearLayoutManager
        val visibleRange = layoutManager.visibleRange()
        // Positions are offset by the range start: with rows 5 to 7 visible, the three items in
        // range are paired with 5, 6 and 7.
        val showingItems = poiAdapter
            .itemsInRange(visibleRange)
            .mapIndexed { index, poiListItem -> poiListItem to index + visibleRange.first }
        poiViewModel.onItemsViewed(showingItems)
    }

    /**
     * Throws if used outside the view lifecycle, when _binding is null.
     */
    private val binding get() = _binding!!

    private fun observeViewModel() {
        poiViewModel.getLoadingError().observe(viewLifecycleOwner) {
            binding.loadingErrorView.showState(it.toLoadingState())
            // Loading, server error and internet error dim the list and toolbar to half opacity;
            // every other state restores full opacity.
            val disabled = it == LoadingErrorTypeEntity.ServerError || it == LoadingErrorTypeEntity.InternetError
            val isLoading = it == LoadingErrorTypeEntity.Loading
            val disableSearchBox = isLoading.or(disabled)
            binding.rvContent.alpha = 1f.takeIf { disableSearchBox.not() } ?: 0.5f
            binding.toolbar.alpha = 1f.takeIf { disableSearchBox.not() } ?: 0.5f
        }
        poiViewModel.getState().observe(viewLifecycleOwner) { state ->
            poiAdapter.submitList(state.showingItems)
            // Posting runs the scroll restore and the visibility report on a later main-thread
            // pass rather than inside the observer call; _binding is null-checked because it is
            // cleared when the view is destroyed.
            _binding?.run {
                rvContent.post {
                    state.retrievedState?.let {
                        layoutManager.onRestoreInstanceState(it)
                    }
                    submitShowingItems(rvContent)
                }
            }
        }
        poiViewModel.getErrorMessage().observe(viewLifecycleOwner) {
            ToastUtils.showStyledToast(requireContext(), it)
        }
        poiViewModel.getTitle().observe(viewLifecycleOwner) {
            routingViewModel.showMessage(it)
        }
        poiViewModel.getPhoneCall().observe(viewLifecycleOwner, phoneViewModel::onPhoneClicked)
        poiViewModel.getSubtitle().observe(viewLifecycleOwner) {
            setToolbarTitle(it)
        }
        poiViewModel.getRoutingPoint().observe(viewLifecycleOwner) {
            routingViewModel.navigateTo(it, false)
        }
        poiViewModel.getDynamicAction().observe(viewLifecycleOwner) {
            dynamicActionHandler.handle(requireActivity(), it)
        }
    }

    private fun setupRecyclerView() {
        // Only when scrolling settles are the visible rows reported and the layout state saved in
        // the view model, which can hand it back as retrievedState in a later list state.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    submitShowingItems(recyclerView)
                    layoutManager.onSaveInstanceState()
                        ?.let { poiViewModel.saveScrollState(it) }
                }
            }
        }
        binding.run {
            toolbar.setOnRightButtonClickListener {
                requireActivity().onBackPressed()
            }
            rvContent.addOnScrollListener(scrollListener)
            rvContent.adapter = poiAdapter
            // The field is assigned here and read later by the scroll listener and the state
            // observer, so setup must run before either fires.
            layoutManager = LinearLayoutManager(requireContext())
            rvContent.layoutManager = layoutManager
            rvContent.addItemDecoration(
                DrawableDivider(
                    requireContext(),
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.driving_block_horizontal_divider
                    ),
                    0f,
                    0f
                )
            )
            // Row clicks and the load-more trigger go to the list view model; its responses come
            // back through the LiveData observed in observeViewModel.
            poiAdapter.onPoiClick = poiViewModel::onPoiSelected
            poiAdapter.onPoiCallClick = poiViewModel::onCallClicked
            poiAdapter.onPoiNavigationClick = poiViewModel::onRoutePoiClicked
            poiAdapter.onPoiImageClick = poiViewModel::onImageClicked
            poiAdapter.onPoiBadgeClick = poiViewModel::onInlineIconClicked
            poiAdapter.onLoadMore = poiViewModel::loadNextPage
            binding.loadingErrorView.setOnRetryClick(poiViewModel::refresh)
        }
    }

    private fun setToolbarTitle(title: String?) {
        binding.toolbar.setTitle(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PoiFacilitiesRepository.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener and adapter are detached before the binding is dropped, because the binding
        // getter throws once _binding is null.
        binding.rvContent.removeOnScrollListener(scrollListener)
        binding.rvContent.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup comes first because the state observer reads the layoutManager field that setup
        // initialises.
        setupRecyclerView()
        observeViewModel()
    }
}
