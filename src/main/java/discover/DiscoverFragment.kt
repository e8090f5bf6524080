/*
 * Shows a scrollable discovery listing and connects it to several view models. The fragment-scoped
 * DiscoverViewModel feeds list items and loading and error states into the adapter and loading
 * view. The activity-scoped view models are shared with other screens and carry navigation,
 * bottom-sheet and routing signals both ways. onViewCreated must build the scroll listener before
 * setupRecyclerView attaches it, then start observing. The binding exists only between
 * onCreateView and onDestroyView, and getBinding throws outside that window.
 */
package discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverFragmentBinding
import app.host.BaseFragment2
import app.host.getViewModelFactory
import app.navigation.MainBottomSheetViewModel
import app.poi.options.BottomOptionsViewModel
import app.theme.openCustomTab
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.obredex.R
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.presentation.routing.RoutingViewModel
import J7.ExploreListingAdapter
import app.loading.LoadingState

class DiscoverFragment : BaseFragment2() {
  /**
   * Scoped to this fragment, so it lives as long as the fragment rather than the host activity.
   */
  private val discoverViewModel: DiscoverViewModel by lazy {
    ViewModelProviders.of(this, getViewModelFactory())
      .get(DiscoverViewModel::class.java)
  }
  /**
   * Scoped to the activity, so other fragments of the same activity get this instance; lazy delays
   * the activity!! lookup until first use, after attachment.
   */
  private val sharedViewModel: BottomOptionsViewModel by lazy {
    ViewModelProviders.of(activity!!, getViewModelFactory())
      .get(BottomOptionsViewModel::class.java)
  }
  private val bottomSheetViewModel: MainBottomSheetViewModel by lazy {
    ViewModelProviders.of(activity!!, getViewModelFactory())
      .get(MainBottomSheetViewModel::class.java)
  }
  private val routingViewModel: RoutingViewModel by lazy {
    ViewModelProviders.of(activity!!, getViewModelFactory())
      .get(RoutingViewModel::class.java)
  }
  /**
   * Nullable so the view hierarchy can be released in onDestroyView while the fragment object
   * itself survives.
   */
  private var _binding: DiscoverFragmentBinding? = null
  /**
   * Assigned in onViewCreated and kept as a field so onDestroyView can remove the very same
   * instance it added.
   */
  private lateinit var onScrollListener: RecyclerView.OnScrollListener
  private lateinit var linearLayoutManager: LinearLayoutManager
  override fun getLayoutId(): Int = R.layout.discover_fragment
  private fun observeViewModels() {
    // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
    // not registered twice when the view is recreated.
    discoverViewModel.listingItems.observe(
      viewLifecycleOwner,
      Observer {
        resultsAdapter.updateItems(it)
      }
    )
    discoverViewModel.loading.observe(
      viewLifecycleOwner,
      Observer {
        if (it) {
          getBinding().loadingErrorView.showState(LoadingState.Loading)
        } else {
          getBinding().loadingErrorView.showState(LoadingState.Gone)
        }
      }
    )
    discoverViewModel.networkError.observe(
      viewLifecycleOwner,
      Observer {
        // true maps to a connectivity error state, false to a server error state.
        getBinding().loadingErrorView.showState(if (it) LoadingState.InternetError else LoadingState.ServerError)
      }
    )

    sharedViewModel.navigateLocation.observe(
      viewLifecycleOwner,
      Observer {
        // The emitted value is ignored; any emission only triggers recentering.
        discoverViewModel.navigateToCenter()
      }
    )
    bottomSheetViewModel.sheetStateChanges.observe(
      viewLifecycleOwner,
      Observer { integer ->
        if (integer == BottomSheetBehavior.STATE_COLLAPSED) {
          // Returning to the first item on collapse means the sheet reopens at the top of the
          // list.
          getBinding().rvDiscover.smoothScrollToPosition(0)
        }
      }
    )

    discoverViewModel.showLocationPrompt.observe(
      viewLifecycleOwner,
      Observer<Boolean> {
        // postValue hands the value to routing observers on a later main-thread pass, not
        // synchronously.
        routingViewModel.dialogRequest.postValue(it)
      }
    )
    discoverViewModel.locationDisabled.observe(
      viewLifecycleOwner,
      Observer {
        routingViewModel.locationPromptDialog.postValue(it)
      }
    )

    discoverViewModel.routingPoint.observe(
      viewLifecycleOwner,
      Observer<RoutingPointEntity> { routingPoint ->
        routingViewModel.setPendingDestination(routingPoint)
      }
    )

    // Each emitted link is opened from the host activity.
    discoverViewModel.regionStatusLink.observe(
      viewLifecycleOwner,
      Observer { link ->
        this.requireActivity().openCustomTab(link)
      }
    )
  }

  private fun setupRecyclerView() {
    // A fresh layout manager is made for each new view, since one instance cannot serve two
    // RecyclerViews.
    linearLayoutManager = LinearLayoutManager(requireContext())
    getBinding().let {
      it.rvDiscover.adapter = resultsAdapter
      it.rvDiscover.layoutManager = linearLayoutManager
      // Needs onScrollListener already assigned, which is why onViewCreated builds it before
      // calling this.
      it.rvDiscover.addOnScrollListener(onScrollListener)

      it.btnLocate.setOnClickListener { discoverViewModel.reloadListings() }
    }
    resultsAdapter.setRegionStatusClickListener(this.discoverViewModel::onRegionStatusClicked)
    resultsAdapter.setPoiClickListener(this.discoverViewModel::onPoiClicked)

    // Retry reissues the region listing request rather than calling reloadListings.
    getBinding().loadingErrorView.setOnRetryClick(discoverViewModel::requestRegionListings)
  }

  /**
   * Throws NullPointerException if called before onCreateView or after onDestroyView.
   */
  private fun getBinding() = _binding!!

  /**
   * Created with the fragment, not the view, so the same adapter instance is reattached when the
   * view is recreated.
   */
  private val resultsAdapter = ExploreListingAdapter()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = DiscoverFragmentBinding.inflate(inflater, container, false)
    return _binding!!.root
  }

  override fun onDestroyView() {
    // Must run before _binding is cleared, because getBinding would throw afterwards.
    getBinding().rvDiscover.removeOnScrollListener(
      onScrollListener
    )
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The locate button is only shown while the list is scrolled near its top.
    onScrollListener = object : RecyclerView.OnScrollListener() {
      override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
      ) {
        super.onScrolled(recyclerView, dx, dy)
        // An offset of 10 or less keeps the locate button visible; at 11 it is set to GONE.
        val scrollY = getBinding().rvDiscover.computeVerticalScrollOffset()
        getBinding().btnLocate.visibility = if (scrollY <= 10) View.VISIBLE else View.GONE
      }
    }

    // Wiring the list before observing means the first emitted items reach an adapter that is
    // already attached.
    setupRecyclerView()
    observeViewModels()
  }

  companion object
}
