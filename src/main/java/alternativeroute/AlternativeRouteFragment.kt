/*
 * Shows the alternative routes to the user and passes every click to AlternativeRouteViewModel,
 * then redraws the screen from its state LiveData. There are three layouts: a loading or error
 * panel, a listing view, and a map view with two lists kept in step. Error messages appear as
 * toasts. The binding and the three adapters exist only between onViewCreated and onDestroyView.
 * The view model and the shared RecycledViewPool live as long as the fragment.
 */
package alternativeroute

import alternativeroute.AlternativeRouteViewState.ErrorState
import alternativeroute.AlternativeRouteViewState.FinishState
import alternativeroute.AlternativeRouteViewState.ListingState
import alternativeroute.AlternativeRouteViewState.LoadingState
import alternativeroute.AlternativeRouteViewState.MapState
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.alternativeroute.ui.RouteDetailsAdapter
import app.alternativeroute.ui.RouteDetailsListAdapter
import app.alternativeroute.ui.RouteSummaryListAdapter
import app.databinding.FragmentAlternativeRouteBinding
import app.host.BaseFragment2
import app.mapui.AvailabilityProvider
import app.support.ExpandableSheetHelper
import app.theme.hide
import app.theme.show
import app.ui.toast.ToastUtils
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import ir.obredex.presentation.settings.screen.SettingsActivity
import javax.inject.Inject

class AlternativeRouteFragment : BaseFragment2(), ExpandableSheetHelper.Listener {

    /**
     * Set only between onViewCreated and onDestroyView. setupViews and renderState use it with !!,
     * which works because state is observed with viewLifecycleOwner.
     */
    private var binding: FragmentAlternativeRouteBinding? = null

    private var listAdapter: RouteDetailsAdapter? = null
    private var mapAdapter: RouteDetailsListAdapter? = null
    private var selectionAdapter: RouteSummaryListAdapter? = null

    @Inject
    lateinit var availabilityProvider: AvailabilityProvider

    /**
     * The listing adapter and the map adapter both get this one pool, so item views recycled by
     * one list can be reused by the other.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Built on first access rather than at construction. ViewModelProvider keyed on this fragment
     * returns the same instance when the view is recreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AlternativeRouteViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.fragment_alternative_route

    /**
     * Returns the view model's answer: true when it handled back by leaving map view, false after
     * it closed the page.
     */
    override fun onBackPressed() = viewModel.handleBack()

    /**
     * Called by the ExpandableSheetHelper attached to the map list. The new selection comes back
     * from the store as an event that rebuilds MapState.
     */
    override fun onAlternativeSelected(selectedIndex: Int) {
        viewModel.selectRouteAlternative(selectedIndex)
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        // The binding must be set before setupViews and observeViewModel, because both dereference
        // it.
        binding = FragmentAlternativeRouteBinding.bind(view)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        binding!!.also {
            // What this does depends on the state: in map view it returns to the listing,
            // otherwise the screen finishes.
            it.buttonBar.setOnRightButtonClickListener { viewModel.switchToListing() }
            it.vLoadingErrorState.setRetryListener { viewModel.requestAlternatives() }
            it.detailsButton.setOnClickListener { viewModel.showRouteDetails() }
            it.buttonBar.setOnLeftButtonClickListener {
                startActivity(
                    SettingsActivity.createWithDestinations(
                        requireContext(),
                        R.xml.settings
                    )
                )
            }

            // mapButton, mapRecyclerView and messageText are nullable, so the safe calls skip them
            // when the layout lacks them. A click commits the route that the current MapState
            // marks as selected, the same as tapping that item.
            it.mapButton?.setOnClickListener {
                (viewModel.state.value as MapState).also {
                    onRouteItemClick(
                        it.selectedItem,
                        it.selectedIndex
                    )
                }
            }

            // Tapping a listing row or a map row commits that route at once through chooseRoute.
            listAdapter = RouteDetailsAdapter(recycledViewPool, this::onRouteItemClick).apply {
                it.listRecyclerView.adapter = this
            }

            // Taps in the summary list only change which alternative is selected. selectItem
            // ignores a tap on the item that is already selected.
            selectionAdapter = RouteSummaryListAdapter { routeDetailsItem, selectedIndex ->
                viewModel.selectItem(routeDetailsItem, selectedIndex)
            }.apply {
                it.summaryRecyclerView.adapter = this
            }

            mapAdapter = RouteDetailsListAdapter(recycledViewPool, this::onRouteItemClick).apply {
                it.mapRecyclerView?.adapter = this
            }
            // The helper reports the alternative index from the map list through
            // onAlternativeSelected.
            val expandableSheetHelper = ExpandableSheetHelper()
            expandableSheetHelper.setListener(this)
            expandableSheetHelper.attachTo(it.mapRecyclerView)
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops delivery after onDestroyView, so renderState
        // never runs while the binding is null.
        viewModel.state.observe(viewLifecycleOwner) {
            renderState(it)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            ToastUtils.showStyledToast(requireContext(), it)
        }
    }

    /**
     * Drops the references to the view and adapters before super. The pool and the view model stay
     * for the next view.
     */
    override fun onDestroyView() {
        binding = null
        listAdapter = null
        mapAdapter = null
        selectionAdapter = null
        super.onDestroyView()
    }

    /**
     * Each state shows exactly one area: the loading/error panel, the listing group or the map
     * group. FinishState changes no views and leaves the screen.
     */
    private fun renderState(state: AlternativeRouteViewState) {
        val it = binding!!
        when (state) {
            is ErrorState -> {
                it.groupListingView.hide(false)
                it.groupOnMapView.hide(false)
                it.vLoadingErrorState.show()
                // error state
                it.vLoadingErrorState.setState(2)
                it.vLoadingErrorState.setMessage(state.error)
            }
            is LoadingState -> {
                it.groupListingView.hide(false)
                it.groupOnMapView.hide(false)
                it.vLoadingErrorState.show()
                // loading state
                it.vLoadingErrorState.setState(0)
            }
            is ListingState -> {
                it.groupListingView.show()
                it.groupOnMapView.hide(false)
                it.vLoadingErrorState.hide(false)
                listAdapter!!.setRoutes(state.routeDetailsList)
            }
            is MapState -> {
                it.groupListingView.hide(false)
                it.groupOnMapView.show()
                it.vLoadingErrorState.hide(false)
                // Both map lists get the same list and scroll to the same selectedIndex, so after
                // a selection event the detail list and the summary list stay aligned.
                mapAdapter!!.submitRouteDetails(state.routeDetailsList)
                it.mapRecyclerView?.smoothScrollToPosition(state.selectedIndex)
                selectionAdapter!!.submitRouteDetails(state.routeDetailsList)
                it.summaryRecyclerView.smoothScrollToPosition(state.selectedIndex)
                it.messageText?.text = state.selectedItem.route.message()
            }
            is FinishState -> {
                // Leaving goes through the activity's own back handling.
                activity?.onBackPressed()
            }
        }
    }

    /**
     * The single path by which the listing, the map list and the map button commit a route.
     */
    private fun onRouteItemClick(it: RouteDetailsItem, index: Int) {
        viewModel.chooseRoute(it, index)
    }

    companion object

}
