/*
 * Shows the list of nearby stops or parkings under a toolbar, connecting a StopListAdapter to
 * StopViewModel and to the activity-scoped NavigationSettingsViewModel. onViewCreated builds the
 * list and then subscribes to the view-model outputs. A delayed task then starts loading with the
 * origin point and the parking-banner flag. Row taps end in adding a stop or setting a parking
 * destination. Rows that lack a duration call routeToStop, and the results flow back into the
 * adapter.
 */
package app.stop.list

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.host.BaseFragment2
import app.theme.hide
import app.theme.show
import app.core.NavigationConfigSource
import app.ui.toast.ToastUtils.showStyledToast
import app.databinding.LinearToolbarListBinding
import app.main.TripAction
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity
import ir.obredex.domain.entity.stop.StopEntity
import ir.weldazo.NavigationActivity
import ir.weldazo.NavigationSettingsViewModel
import javax.inject.Inject

class StopsFragment : BaseFragment2() {

    companion object {
        /**
         * newInstance stores the flag under this key, and loadStops reads it back.
         */
        private const val KEY_PARKING_BANNER_IS_EXPANDED = "isFromParkingBannerKey"

        @JvmStatic
        @JvmOverloads
        fun newInstance(isFromParkingBanner: Boolean = false): StopsFragment {
            val args = Bundle()
            args.putBoolean(
                KEY_PARKING_BANNER_IS_EXPANDED,
                isFromParkingBanner
            )
            val frag = StopsFragment()
            frag.arguments = args
            return frag
        }

    }

    /**
     * Valid only between onCreateView and onDestroyView. It is set to null there so the destroyed
     * view is released.
     */
    private var binding: LinearToolbarListBinding? = null

    @Inject lateinit var navigationConfigProvider: NavigationConfigSource

    private lateinit var stopsAdapter: StopListAdapter

    private val stopViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(StopViewModel::class.java)
    }
    /**
     * Scoped to the activity, so this screen shares it with the activity's other screens.
     * activity!! throws if it is first used while the fragment is detached.
     */
    private val navigationViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(NavigationSettingsViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.linear_toolbar_list
    }

    /**
     * The view model treats a null origin as an error and a shown navigation view as a camera
     * animation. Either case gives an error toast and closes the screen.
     */
    private fun selectStop(it: StopEntity) {
        stopViewModel.selectStop(
            it,
            navigationViewModel.getOriginPoint2().latLngEntity,
            (activity as NavigationActivity).isNavigationShown()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LinearToolbarListBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStopsList()
        observeViewModel()
    }

    private fun getBinding() = binding!!

    private fun routeToStop(it: StopEntity) {
        // Without an origin point no request is made, so the row keeps waiting until it is bound
        // again.
        if (navigationViewModel.getOriginPoint2() == null) return
        stopViewModel.routeToStop(
            it,
            navigationViewModel.getOriginPoint2().latLngEntity
        )
    }

    private fun observeViewModel() {
        val fragment = this

        stopViewModel.getTitle().observe(this, Observer<String> {
            fragment.getBinding().toolbar.setTitle(it)
        })

        stopViewModel.getStops().observe(this, Observer<List<StopEntity>> {
            fragment.getBinding().pbLoading.hide(false)
            fragment.stopsAdapter.setStops(it)
        })
        // Every error message closes the screen after the toast, including the empty-list message.
        stopViewModel.getErrorMessage().observe(this, Observer<String> {
            showStyledToast(requireContext(), it, true, 0)
            activity?.onBackPressed()
        })
        // Unlike an error, a navigation message keeps the screen open and makes the list visible
        // again.
        stopViewModel.getNavigationMessage().observe(this, Observer<String> {
            showStyledToast(requireContext(), it, true, 0)
            fragment.getBinding().rvStops.show()
        })
        // true swaps the list for the spinner; false only hides the spinner.
        stopViewModel.getLoading().observe(this, Observer<Boolean> {
            if (it) {
                fragment.getBinding().rvStops.hide()
                fragment.getBinding().pbLoading.show()
            } else {
                fragment.getBinding().pbLoading.hide(false)
            }
        })
        stopViewModel.getBackRequested().observe(this, Observer<Boolean> {
            activity?.onBackPressed()
        })
        stopViewModel.getRemainingDuration().observe(this, Observer<Pair<String, Double>> { it1 ->
            if (navigationViewModel.lastBearing != null && it1.second != null) {
                stopsAdapter.updateOffRouteDuration(
                    it1.first!!, it1.second!! - navigationViewModel.lastBearing
                )
            }
        })

        // A walk detail without a duration is ignored. Otherwise its duration is written into the
        // row with the same id.
        stopViewModel.getWalkDetail().observe(this, Observer<NavigationStopWalkDetailEntity> { it1 ->
            it1.duration?.let {
                stopsAdapter.updateOffRouteDuration(
                    it1.id, it
                )
            }
        })

        // Observed with the view lifecycle, unlike the other outputs. A parking stop becomes the
        // trip's parking destination, and any other stop is added with its title.
        stopViewModel.getSelectedStop().observe(viewLifecycleOwner, Observer {
            val latitude = it.geometry.latitude()
            val longitude = it.geometry.longitude()
            if (it.isParking(navigationConfigProvider)) {
                navigationViewModel.onTripAction(
                    LatLngEntity(latitude, longitude),
                    TripAction.PARKING_DESTINATION
                )
            } else
                navigationViewModel.addStop(
                    LatLngEntity(latitude, longitude),
                    it.title
                )

        })

        // Loading starts 350 ms after the observers are attached and is skipped if the fragment is
        // no longer added by then.
        Handler().postDelayed(
            Runnable {
                if (isAdded) loadStops()
            },
            350
        )
    }

    private fun loadStops() {
        // Without an origin nothing loads. A missing arguments bundle counts as not coming from
        // the parking banner.
        if (navigationViewModel.getOriginPoint2() == null) return
        stopViewModel.init(
            navigationViewModel.getOriginPoint2().latLngEntity, arguments?.let {
                it.getBoolean(
                    KEY_PARKING_BANNER_IS_EXPANDED
                )
            } ?: false
        )
    }

    private fun setupStopsList() {
        getBinding().toolbar.setOnRightButtonClickListener {
            onToolbarRightButtonClick(it)
        }
        // The first callback handles the row button. Rows call the second one when they still need
        // a duration.
        stopsAdapter = StopListAdapter({
            selectStop(it)
        }, {
            routeToStop(it)
        }, navigationConfigProvider)
        getBinding().rvStops.adapter = stopsAdapter
        getBinding().rvStops.layoutManager = LinearLayoutManager(context)
    }

    private fun onToolbarRightButtonClick(view: View) {
        activity?.onBackPressed()
    }
}
