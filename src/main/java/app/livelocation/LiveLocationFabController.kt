/*
 * Wires the live-location button to a flow that asks the routing view model whether location is
 * enabled and logs the click with that answer and the last known position. Only when allowed does
 * it show the live-location bottom sheet and, half a second later, start navigation from the
 * current location.
 */
package app.livelocation

import android.os.Handler
import android.os.Looper
import android.view.View
import app.core.NavigationDataSource
import app.navigation.AppNavigationActionCreator
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import ir.obredex.presentation.routing.RoutingViewModel
import ir.weldazo.MainActivity

class LiveLocationFabController(
    private val mainActivity: MainActivity,
    private val homeViewModel: RoutingViewModel,
    private val liveLocationViewModel: LiveLocationViewModel,
    private val analyticsManager: NavigationDataSource,
    private val appNavigationActionCreator: AppNavigationActionCreator,
    fabLiveLocation: ExtendedFloatingActionButton
) {

    init {
        fabLiveLocation.setOnClickListener(::onFabClick)
    }

    private fun onFabClick(view: View) {
        showBottomSheet()
    }

    private fun showBottomSheet() {
        var navigationAllowed = homeViewModel.checkLocationEnabled()
        analyticsManager.liveLocationFabClicked(navigationAllowed, homeViewModel.getLastLatLng())
        if (!navigationAllowed) return
        // The callback is posted to the main looper, so it runs after show() below has queued the
        // sheet, and navigation starts 500 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            onDelayedShow()
        }, 500)
        val bottomSheetFragment = LiveLocationFragment()
        bottomSheetFragment.show(mainActivity.supportFragmentManager, "LiveLocationBottomSheet")
    }

    private fun onDelayedShow() {
        homeViewModel.startNavigationFromLocation()
    }

    companion object Companion
}
