package app.navigation.walk

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dialog.SheetDialog
import app.live.RouteFormatter
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import ir.obredex.publictransport.walk.WalkNavigationBottomView
import java.lang.ref.WeakReference
import publictransport.R

/**
 * The controller class which handles event passing from view to view model and vise versa
 * except the ones locationEngine class handles.
 *
 */
class WalkNavigationController(
    private val activity: AppCompatActivity,
    private val walkNavigationViewModel: WalkNavigationViewModel,
    walkNavigationBottomView: WalkNavigationBottomView
) {

    /**
     * One engine per controller; start and stop below must use this same instance.
     */
    private var locationEngine: LocationEngine = walkNavigationViewModel.locationEngineProvider.createLocationEngine(
        activity
    )

    init {

        walkNavigationBottomView.walkNavigationViewModel = walkNavigationViewModel

        // Remove location updates when the activity is destroyed.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                stopLocationUpdates()
            }
        })

        // Set location updates
        walkNavigationViewModel.navigationState.observe(activity) {
            // Only WalkStop removes updates; WalkOverview keeps location flowing.
            if (it == WalkNavigationViewModel.WalkState.WalkStop) {
                stopLocationUpdates()
            }
        }
        walkNavigationViewModel.navigationState.observe(activity) {
            // Only WalkNavigation starts updates; WalkOverviewToNavigation relies on them never
            // having stopped.
            if (it == WalkNavigationViewModel.WalkState.WalkNavigation) {
                // Weak so the engine holding the callback does not keep a cleared view model
                // alive.
                locationCallback.setViewModel(WeakReference(walkNavigationViewModel))
                startLocationUpdates()
            }
        }

        // Set overview state
        walkNavigationViewModel.navigationState
            .observe(activity) {
                // WalkOverviewToNavigation counts as not in overview.
                walkNavigationBottomView.setOverviewState(it == WalkNavigationViewModel.WalkState.WalkOverview)
            }

        // Show dialog if requested.
        walkNavigationViewModel.exitDialogRequested
            .observe(activity) {
                // Shown on every emission, whatever the value.
                showExitDialog()
            }

        // Set distance
        walkNavigationViewModel.remainingDistance.observe(activity) {
            if (it != null) {
                walkNavigationBottomView.setRemainingDistance(
                    RouteFormatter.formatDistance(
                        walkNavigationBottomView.context,
                        it
                    )
                )
            }
        }
        // Set duration
        walkNavigationViewModel.remainingDuration.observe(activity) {
            if (it != null) {
                walkNavigationBottomView.setRemainingDuration(
                    RouteFormatter.formatDuration(
                        walkNavigationBottomView.context,
                        it
                    )
                )
            }
        }
    }

    private val locationCallback: LocationCallback = LocationCallback()

    /**
     * Updates at most every 3 s, delivered within 3 s, and only after moving at least 5 metres.
     */
    private fun createLocationRequest(): LocationEngineRequest =
        LocationEngineRequest.Builder(3000L)
            .setFastestInterval(3000L)
            .setMaxWaitTime(3000L)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setDisplacement(5F)
            .build()

    private fun showExitDialog() {
        SheetDialog.FACTORY.createCancelable(activity)
            .setTitleText(activity.getString(R.string.exit_walk_navigation_title))
            .setMessageText(activity.getString(R.string.exit_walk_navigation_message))
            .setPositiveButton(activity.getString(R.string.btn_exit_walk_navigation)) {
                // stopWalk emits WalkStop, which the observer above uses to remove location
                // updates.
                walkNavigationViewModel.stopWalk()
                it.dismiss()
            }
            .show()
    }

    /**
     * No permission check here; location permission must be granted before WalkNavigation is
     * emitted, or the request can throw SecurityException.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        locationEngine.requestLocationUpdates(createLocationRequest(), locationCallback, null)
    }

    private fun stopLocationUpdates() {
        // Must pass the same callback instance that was registered.
        locationEngine.removeLocationUpdates(locationCallback)
    }

    /**
     * A [LocationEngineCallback] for location updates.
     */
    class LocationCallback : LocationEngineCallback<LocationEngineResult> {
        /**
         * Null until the first WalkNavigation; locations arriving before then are dropped.
         */
        private var viewModelRef: WeakReference<WalkNavigationViewModel>? = null

        fun setViewModel(viewModel: WeakReference<WalkNavigationViewModel>) {
            viewModelRef = viewModel
        }

        /**
         * The LocationEngineCallback interface's method which fires when the device's location has changed.
         *
         * @param result the LocationEngineResult object which has the last known location within it.
         */
        override fun onSuccess(result: LocationEngineResult) {
            // The LocationEngineCallback interface's method which fires when the device's location has changed.
            result.lastLocation?.let { location ->
                viewModelRef?.let {
                    // Once the view model is collected, get() is null and the location is dropped.
                    it.get()?.onLocationChanged(location)
                }
            }
        }

        /**
         * The LocationEngineCallback interface's method which fires when the device's location can't be captured
         *
         * @param exception the exception message
         */
        override fun onFailure(exception: Exception) {
            // The LocationEngineCallback interface's method which fires when the device's location can't be captured
        }
    }
}
