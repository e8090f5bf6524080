/*
 * Shows a route preview panel for a chosen point and reacts to a bottom sheet that belongs to the
 * host activity's layout. onViewCreated wires click listeners, registers a sheet callback and then
 * subscribes to the fragment-scoped RoutePreviewViewModel, where each LiveData stream feeds one
 * binder that updates the panel. User actions go either to that view model or to the
 * activity-scoped RoutingViewModel. The binding and the sheet callback both live only between view
 * creation and onDestroyView.
 */
package app.navigation.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.R
import app.databinding.NavigationPanelBinding
import app.host.BaseFragment2
import app.main.AppUtils
import app.mapui.entityToLatLng
import app.poi.details.PointShowingNavigationDetails
import app.theme.hide
import app.theme.show
import app.ui.toast.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.obredex.presentation.routing.RoutingViewModel

class PoiDetailsFragment : BaseFragment2() {
    @javax.inject.Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Non-null only while the view exists: it is set in onCreateView and cleared in onDestroyView,
     * so the fragment holds no view tree after its view is destroyed.
     */
    private var _binding: NavigationPanelBinding? = null
    /**
     * Activity-scoped, so the same instance is shared with the host activity.
     */
    private val routingViewModel by activityViewModels<RoutingViewModel> { factory }
    private val poiViewModel by viewModels<RoutePreviewViewModel> { factory }

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback

    companion object

    private val binding get() = _binding!!

    private fun setupBottomSheet() {
        // The sheet is looked up in the activity, not in this fragment's view, so it outlives the
        // panel, which is why onDestroyView removes the callback.
        bottomSheetBehavior = BottomSheetBehavior.from(requireActivity().findViewById<View>(R.id.view_navigation_bottom_sheet))
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetCallback =
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        poiViewModel.startNavigation()
                    }
                }
            }
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so no
        // binder touches binding after it is nulled.
        poiViewModel.getRouteInfo().observe(viewLifecycleOwner) {
            binding.bindPoiInfo(it)
        }

        poiViewModel.getSavedState().observe(viewLifecycleOwner) {
            binding.bindSavedState(it)
        }

        poiViewModel.getRouteSelected().observe(viewLifecycleOwner) {
            binding.bindAddMissingPlace(it)
        }

        poiViewModel.getProgressVisible().observe(viewLifecycleOwner) {
            binding.bindBottomSheetVisibility(it)
        }

        poiViewModel.getToastMessage().observe(viewLifecycleOwner) {
            showError(it)
        }

        poiViewModel.getButtonEnabled().observe(viewLifecycleOwner) {
            binding.bindLoading(it)
        }

        poiViewModel.getCloseEvent().observe(viewLifecycleOwner) {
            collapseBottomSheet(it)
        }
    }

    private fun NavigationPanelBinding.bindPoiInfo(pointShowingNavigationDetails: PointShowingNavigationDetails) {
        groupThird.show()
        detailText.text = pointShowingNavigationDetails.eta
        labelText.text = pointShowingNavigationDetails.distance
        // isGeometry chooses between two layouts: a geometry shows its name as the title plus an
        // address line, otherwise the title is the from_my_location string and the name moves to
        // the subtitle.
        if (pointShowingNavigationDetails.isGeometry) {
            actionText.text = pointShowingNavigationDetails.destinationName

            subtitleText.visibility = View.GONE

            // A null or blank address hides the whole first group instead of showing an empty row.
            groupFirst.visibility =
                if (pointShowingNavigationDetails.address.isNullOrBlank()) View.GONE else View.VISIBLE
            captionText.text = pointShowingNavigationDetails.address
            dividerTop.visibility = View.GONE
            (detailText.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                rightMargin = 0
                detailText.layoutParams = this
            }
        } else {
            actionText.text = getString(R.string.from_my_location)
            subtitleText.visibility = View.VISIBLE
            groupFirst.visibility = View.GONE
            dividerTop.visibility = View.VISIBLE
            subtitleText.text = pointShowingNavigationDetails.destinationName
            (detailText.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                rightMargin = resources.getDimensionPixelSize(R.dimen.value_12dp)
                detailText.layoutParams = this
            }
        }
    }

    private fun NavigationPanelBinding.bindSavedState(isFavorite: Boolean) {
        navigationOptions.setSavedState(isFavorite)
    }

    private fun NavigationPanelBinding.bindAddMissingPlace(canAdd: Boolean) {
        topLayout.visibility = if (canAdd) View.VISIBLE else View.GONE
        groupSecond.visibility = if (canAdd) View.VISIBLE else View.GONE
        navigationOptions.setFavBtnEnabled(canAdd)
    }

    private fun NavigationPanelBinding.bindBottomSheetVisibility(show: Boolean) {
        // true shows the success state; false puts the loading error view into state 2.
        if (show) showSuccessState() else loadingErrorView.setState(2)
    }

    private fun NavigationPanelBinding.bindLoading(isEnabled: Boolean) {
        if (isEnabled) {
            contentContainer.show()
        } else {
            contentContainer.hide(false)
        }
    }

    /**
     * Ignores its argument and sets the sheet to expanded, relying on setupBottomSheet having
     * initialised bottomSheetBehavior.
     */
    private fun collapseBottomSheet(event: Unit) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun getLayoutId(): Int = R.layout.navigation_panel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NavigationPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the activity-owned sheet keeps calling into this fragment, and every
        // onViewCreated would add one more callback.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding
        setupListeners()
        // Must run before observeViewModel, because the close-event observer uses the lateinit
        // bottomSheetBehavior.
        setupBottomSheet()
        observeViewModel()
    }

    private fun setupListeners() {
        with(binding) {
            // Confirming navigation goes to the shared routing view model, not to the panel's own
            // view model.
            navigationOptions.onNavigateClicked = routingViewModel::onPickedLocationConfirm
            captionText.setOnClickListener {
                AppUtils.copyToClipboard(requireContext(), captionText.text.toString())
                ToastUtils.showStyledToast(
                    requireContext(),
                    requireContext().getString(R.string.copied)
                )
            }

            button.setOnClickListener {
                poiViewModel.stopNavigation()
            }

            navigationOptions.onShareClicked = {
                poiViewModel.openInMaps(requireContext())
            }
            loadingErrorView.onRetryClickListener = {
                poiViewModel.loadAddress()
            }
            topLayout.setOnClickListener { _ ->
                routingViewModel.onMapLongPress(poiViewModel.getRouteDestination().entityToLatLng())
            }

            footerText.setOnClickListener {
                // Stops navigation first, then hands the destination to the routing view model as
                // a pending long press.
                poiViewModel.stopNavigation()
                routingViewModel.setPendingLongPress(poiViewModel.getRouteDestination().entityToLatLng())
            }

            navigationOptions.onSaveClicked = poiViewModel::toggleSaved
        }
    }

    private fun showError(errorMessage: String) {
        with(binding) {
            groupThird.hide(false)
            loadingErrorView.error = errorMessage
            loadingErrorView.setState(1)
        }
    }

    private fun showSuccessState() {
        with(binding) {
            // Hides both info groups and puts the error view into state 0; bindPoiInfo shows the
            // third group again when route info arrives.
            groupThird.hide(false)
            groupFirst.hide(false)
            loadingErrorView.setState(0)
        }
    }
}
