/*
 * Keeps a Mapbox map in step with the region LiveData of ExploreRegionMapViewModel, observed for
 * the activity's lifecycle. A null value removes the overlay. A geometry and title pair draws the
 * region through RegionListingOverlay. After 200 ms it animates the camera for 1500 ms to fit the
 * region's bounds, with padding taken from dimension resources.
 */
package app.di.app

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import app.mapui.geometryToLatLngs
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import ir.obredex.R
import app.util.ErrorLogger

/**
 * Controller that handles the dynamic changes in the map: showing or removing the region overlay
 * and moving the camera to the shown region.
 */
class ExploreRegionMapController(
    private val activity: AppCompatActivity,
    private val mapboxMap: MapboxMap,
    private val exploreListingsMapViewModel: ExploreRegionMapViewModel
) {

    /**
     * lateinit: it is assigned in init and must exist before any LiveData value arrives.
     */
    private lateinit var regionListingMapAdapter: RegionListingOverlay

    /**
     * The adapter is created before observing because observe can deliver the current value at
     * once if the activity is already active, and reading the lateinit field first would throw.
     */
    init {
        initRegionListingMapAdapter()
        observeRegionListings()
    }


    private fun observeRegionListings() {
        exploreListingsMapViewModel.getRegionGeometry().observe(
            activity
        ) { regionGeometry ->
            ExploreRegionMapController.onRegionListingChanged(
                this,
                regionGeometry
            )
        }
    }


    private fun initRegionListingMapAdapter() {
        regionListingMapAdapter = RegionListingOverlay()
    }


    /**
     * The first element of the pair gives the points to fit; the second is used only in the error
     * message.
     */
    private fun fitCameraToRegion(regionGeometry: Pair<Geometry, String>) {
        val builder = LatLngBounds.Builder()
        val latLngs = geometryToLatLngs(regionGeometry.first)
        builder.includes(latLngs)
        val latLngBounds = builder.build()
        try {
            // getDimension returns pixels as a Float, so toInt truncates. For example, 48 px sides
            // plus 32 px extra top gives a top padding of 80.
            val paddingSides = activity.resources.getDimension(R.dimen.explore_region_map_padding)
                .toInt()
            val paddingTop = paddingSides + activity.resources.getDimension(
                R.dimen.explore_region_map_additional_padding_top
            ).toInt()
            val paddingBottom = activity.resources.getDimension(
                R.dimen.bottom_sheet_anchor_point
            ).toInt()
            val paddingRight = paddingSides

            // The argument order is bounds, left, top, right, bottom, so left and right both use
            // paddingSides and bottom uses the bottom-sheet anchor height.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                latLngBounds,
                paddingSides,
                paddingTop,
                paddingRight,
                paddingBottom
            )
            mapboxMap.animateCamera(cameraUpdate, 1500)
        } catch (e: Exception) {
            // The logged message is the exception message, a colon, and then the region's string,
            // so it shows which region failed.
            val error = IllegalStateException(e.message + ":" + regionGeometry.second)
            ErrorLogger.getInstance().log(error)
        }
    }

    companion object {
        /**
         * Gets the controller passed in because companion functions have no instance of their own.
         */
        private fun onRegionListingChanged(
            exploreRegionMapController: ExploreRegionMapController,
            regionGeometry: Pair<Geometry, String>?
        ) {
            if (regionGeometry == null) {
                exploreRegionMapController.regionListingMapAdapter.removeFromStyle(exploreRegionMapController.mapboxMap)
            } else {
                exploreRegionMapController.regionListingMapAdapter.showRegion(
                    exploreRegionMapController.activity,
                    exploreRegionMapController.mapboxMap,
                    regionGeometry.first
                )
                // Handler() binds to the current thread's looper, which is the main thread for
                // LiveData observers. A later null value does not cancel a camera move that is
                // already posted.
                Handler().postDelayed(
                    { fitCameraToRegion(regionGeometry, exploreRegionMapController) }, 200
                )
            }
        }

        private fun fitCameraToRegion(
            regionGeometry: Pair<Geometry, String>,
            exploreRegionMapController: ExploreRegionMapController
        ) {
            exploreRegionMapController.fitCameraToRegion(regionGeometry)
        }
    }
}
