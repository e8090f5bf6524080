/*
 * Shows a routing search screen with an origin/destination toolbar above a list of recent
 * navigations and quick-access items. onCreateView inflates the layout, and onViewCreated sets up
 * toolbar clicks and the list adapter before it starts observing the view model, because the items
 * observer uses that adapter. The list view model is scoped to this fragment, while the two
 * routing view models are scoped to the activity and so are shared with its other fragments. The
 * bindings and the scroll callback live only from onCreateView to onDestroyView.
 */
package app.navigation.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.NavigationDataSource
import app.databinding.ImageInfoBinding
import app.databinding.NavigationSearchBinding
import app.decor.DividerDecoration
import app.history.ui.HistoryHeaderDelegate
import app.host.BaseFragment2
import app.mapui.BindingListAdapter
import app.mapui.ModelAdapter
import app.search.action.SearchActionListener
import app.search.item.SearchItem
import app.search.list.QuickAccessListDelegate
import app.theme.hide
import app.theme.show
import app.ui.decoration.SpaceDecoration
import app.util.HeaderValidator
import header.TitlePair
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.presentation.routing.RoutingViewModel
import ir.obredex.presentation.routing.MapRoutesViewModel
import navigation2.NavigationEmptyDelegate
import navigation2.PinnedNavigationDelegate
import navigation2.UnpinnedNavigationDelegate
import routing.state.RoutingPointState

class NavigationSearchFragment : BaseFragment2(), SearchActionListener {

  /**
   * Scoped to the activity and created on first access, so the fragment must be attached then or
   * activity!! throws.
   */
  private val routingViewModel by lazy {
    ViewModelProviders.of(activity!!, viewModelFactory).get(MapRoutesViewModel::class.java)
  }
  private val routingStateViewModel by lazy {
    ViewModelProviders.of(activity!!, viewModelFactory).get(RoutingViewModel::class.java)
  }
  /**
   * Scoped to this fragment, so it outlives a destroyed and recreated view of the same fragment.
   */
  private val searchViewModel: RecentNavigationViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(RecentNavigationViewModel::class.java)
  }

  /**
   * Set in setupRecyclerView and cleared in onDestroyView, so the lambda never keeps a destroyed
   * recycler view reachable.
   */
  private var scrollToTopCallback: (() -> Unit)? = null
  private var _binding: NavigationSearchBinding? = null
  private var _navigationToolbarBinding: ImageInfoBinding? = null

  /**
   * Assigned in setupRecyclerView, which must run before observeViewModel reads it.
   */
  private lateinit var goNavigateSearchAdapter: BindingListAdapter<RecentItem>
  private lateinit var navigationToolbar: View
  /**
   * Read by the unpinned-row click lambda, so it must be assigned before such a row is clicked or
   * the lateinit access throws.
   */
  lateinit var analyticsManager: NavigationDataSource

  /**
   * Combines the empty-state, header, quick-access, unpinned and pinned delegates into the single
   * adapter that renders every RecentItem in the list.
   */
  private fun createHistoryAdapter(): BindingListAdapter<RecentItem> {
    val navigationEmptyDelegate = NavigationEmptyDelegate()
    val historyHeaderDelegate = HistoryHeaderDelegate()
    val quickAccessListDelegate = QuickAccessListDelegate(this)
    // Shared by the unpinned rows only; pinned rows navigate through the view model instead.
    val onNavigationClicked = { navigation: NavigationHistoryEntity ->
      routingStateViewModel.routeFromHistory(navigation, false)
      analyticsManager.trackHistoryItemClick(navigation)
    }
    // The second argument receives the add-to-quick-access action of the view model.
    val unpinnedNavigationDelegate =
      UnpinnedNavigationDelegate(onNavigationClicked, searchViewModel::addToQuickAccess)
    val pinnedNavigationDelegate = PinnedNavigationDelegate(
      onNavigationClicked = searchViewModel::navigateToHistoryEntry,
      onUnPinClicked = searchViewModel::deleteHistoryEntry
    )
    return BindingListAdapter<RecentItem>(
      listOf<ModelAdapter<out RecentItem>>(
        navigationEmptyDelegate,
        historyHeaderDelegate,
        quickAccessListDelegate,
        unpinnedNavigationDelegate,
        pinnedNavigationDelegate
      )
    )
  }

  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
   */
  private val binding
    get() = _binding!!

  private val navigationToolbarBinding
    get() = _navigationToolbarBinding!!

  override fun getLayoutId() = R.layout.navigation_search

  /**
   * Current-location points get secondary_text and any other point state gets tertiary_text. For
   * the origin, the change-origin button is also removed from layout for current location and
   * shown otherwise. For example, a current-location origin with a lat/lng destination hides the
   * button, colours the origin secondary_text and the destination tertiary_text.
   */
  private fun updateToolbarTextColors(state: RoutingPointState, isOrigin: Boolean) {
    if (state is RoutingPointState.CurrentLocationState) {
      if (isOrigin) {
        hide(navigationToolbarBinding.tvChangeOrigin, hideInvisible = false)
        navigationToolbarBinding.quaternaryText.setTextColor(
          ContextCompat.getColor(requireContext(), R.color.secondary_text)
        )
      } else {
        navigationToolbarBinding.secondaryText.setTextColor(
          ContextCompat.getColor(requireContext(), R.color.secondary_text)
        )
      }
    } else {
      if (isOrigin) {
        show(navigationToolbarBinding.tvChangeOrigin)
        navigationToolbarBinding.quaternaryText.setTextColor(
          ContextCompat.getColor(requireContext(), R.color.tertiary_text)
        )
      } else {
        navigationToolbarBinding.secondaryText.setTextColor(
          ContextCompat.getColor(requireContext(), R.color.tertiary_text)
        )
      }
    }
  }

  private fun observeViewModel() {
    // Each header emission drives the toolbar's visibility, icons and titles.
    searchViewModel.getHeader().observe(viewLifecycleOwner) { this.bindToolbarState(it) }
    // The history is loaded once, by the view model; a route-state emission only recolours the fields.
    searchViewModel.getRouteState().observe(viewLifecycleOwner) { (origin, destination) ->
      updateToolbarTextColors(origin, true)
      updateToolbarTextColors(destination, false)
    }
    // Every emitted list replaces the adapter's contents.
    searchViewModel.getItems().observe(viewLifecycleOwner, goNavigateSearchAdapter::submitList)
    searchViewModel.getMessage().observe(viewLifecycleOwner) {
      // Messages are posted through the activity-scoped routing view model rather than shown by
      // this fragment.
      routingStateViewModel.postMessage(it, null, 0)
    }
    // Only a true emission scrolls back to the top; once the view is destroyed the callback is
    // null and nothing runs.
    searchViewModel.getAddedToQuickAccess().observe(viewLifecycleOwner) {
      if (it)
        scrollToTopCallback?.invoke()
    }
  }

  /**
   * A hidden header removes the toolbar from layout and leaves its contents unchanged. Otherwise
   * any title HeaderValidator reports as empty is replaced by a placeholder string, and if the
   * fragment is detached the activity lookup yields null text.
   */
  private fun bindToolbarState(state: TitlePair) {
    if (state.isVisible()) {
      show(navigationToolbar)
      navigationToolbarBinding.icon4.setImageResource(state.originIconRes())
      navigationToolbarBinding.icon1.setImageResource(state.destinationIconRes())
      val originTitle = if (HeaderValidator.isEmpty(state.originTitle())) {
        activity?.resources?.getString(R.string.recent_orgin_placeholder)
      } else {
        state.originTitle()
      }
      navigationToolbarBinding.quaternaryText.text = originTitle
      val destinationTitle = if (HeaderValidator.isEmpty(state.destinationTitle())) {
        activity?.resources?.getString(R.string.recent_destination_placeholder)
      } else {
        state.destinationTitle()
      }
      navigationToolbarBinding.secondaryText.text = destinationTitle
    } else {
      hide(navigationToolbar, hideInvisible = false)
    }
  }

  /**
   * Disabling the item animator stops change animations when lists are resubmitted; the space
   * decoration is added before the divider.
   */
  private fun setupRecyclerView() {
    goNavigateSearchAdapter = createHistoryAdapter()
    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = goNavigateSearchAdapter
      itemAnimator = null
      addItemDecoration(
        SpaceDecoration(
          context,
          R.color.space_background,
          8f
        )
      )
      addItemDecoration(
        DividerDecoration(
          context,
          R.color.divider
        )
      )
      // Captures this recycler view so a quick-access addition can jump to position 0.
      scrollToTopCallback = { scrollToPosition(0) }
    }
  }

  /**
   * Tapping the origin text calls onPreviewClicked, tapping the destination text calls
   * onStartClicked, icon2 goes back and icon3 swaps the two points. The toolbar is shown here but
   * a later header emission may hide it.
   */
  private fun setupToolbarClicks() {
    show(navigationToolbar)
    navigationToolbarBinding.quaternaryText.setOnClickListener {
      routingViewModel.onPreviewClicked()
    }
    navigationToolbarBinding.secondaryText.setOnClickListener {
      routingViewModel.onStartClicked()
    }
    navigationToolbarBinding.icon2.setOnClickListener { activity?.onBackPressed() }
    navigationToolbarBinding.icon3.setOnClickListener { searchViewModel.swapRouteLocations() }
  }

  private fun bindViews(view: View) {
    // The container must be found before setupToolbarClicks, which shows it.
    navigationToolbar = view.findViewById(R.id.navigation_toolbar_container)

    setupToolbarClicks()

    setupRecyclerView()
  }

  override fun onClearHistory() {
    routingViewModel.onStopClicked()
  }

  override fun onRetry() {
    searchViewModel.openFavoritePage()
  }

  override fun onDismiss() {
    routingViewModel.onStartClicked()
  }

  override fun onNewSearch() {
    // no op
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = NavigationSearchBinding.inflate(inflater, container, false)
    // The toolbar binding is bound to the same root, so both bindings refer to views in one
    // hierarchy.
    _navigationToolbarBinding = ImageInfoBinding.bind(binding.root)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping these references lets the old view hierarchy be released while the fragment itself
    // is kept.
    scrollToTopCallback = null
    _binding = null
    _navigationToolbarBinding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindViews(view)
    observeViewModel()
  }

  override fun onQuickAccessClick(quickAccessItem: SearchItem) {
    // Wraps the tapped quick-access item as a lat/lng point before assigning it.
    searchViewModel.assignQuickAccess(RoutingPointState.LatLngState(quickAccessItem))
  }

  companion object
}
