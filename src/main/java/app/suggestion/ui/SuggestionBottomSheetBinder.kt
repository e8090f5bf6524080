/*
 * Turns the suggestion view model's LiveData into on-map UI: each visibility stream opens its
 * bottom-sheet dialog when it becomes true, and the suggestion and history streams drop a pin on
 * the map. All observers are bound to the activity's lifecycle in the constructor, so nothing here
 * needs unregistering. The single marker field is shared state: pins are added by the suggestion
 * and history observers, and they are cleared when the favorite, quick-access or resume sheet
 * turns false.
 */
package app.suggestion.ui

import androidx.appcompat.app.AppCompatActivity

import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

import app.mapui.entityToLatLng

import app.navigation2.AppNavigationAction

import ir.obredex.R
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.presentation.routing.RoutingViewModel

class SuggestionBottomSheetBinder(
    private val activity: AppCompatActivity,
    private val mapboxMap: MapboxMap,
    suggestionViewModel: SuggestionOnAppOpenViewModel,
    homeViewModel: RoutingViewModel
) {
  /**
   * Last pin added to the map; it is null when no pin is shown or after removeMarker.
   */
  private var marker: Marker? = null

  init {
    suggestionViewModel.getDestinationVisible()
        .observe(activity) { status -> showDestinationSheet(status) }
    suggestionViewModel.getRoutingPoint()
        .observe(activity) { homeViewModel.navigateTo(it, false) }
    suggestionViewModel.getFavoriteVisible()
        .observe(activity) { status -> showFavoriteSheet(status) }
    suggestionViewModel.getQuickAccessVisible()
        .observe(activity) { status -> showQuickAccessSheet(status) }
    suggestionViewModel.getFavoriteSuggestion()
        .observe(activity, ::showSuggestionMarker)
    suggestionViewModel.getQuickAccessSuggestion()
        .observe(activity, ::showSuggestionMarker)
    suggestionViewModel.getResumeNavigationVisible()
        .observe(activity) { status -> showResumeSheet(status) }
    suggestionViewModel.getNavigationSuggestionState()
        .observe(activity) {
          // Only a history item places a pin; home, back and close actions are ignored here.
          if (it is AppNavigationAction.HistoryItemAction) {
            addSelectedMarker(entityToLatLng(it.navigationHistoryEntity.destinationLatLng))
          }
        }
  }

  private fun addSelectedMarker(latLng: LatLng) {
    val icon = IconFactory.getInstance(activity)
        .fromResource(R.drawable.ic_selected_pin)
    marker = mapboxMap.addMarker(MarkerOptions().icon(icon).position(latLng))
  }

  private fun showSuggestionMarker(suggestionOnAppOpenEntity: SuggestionOnAppOpenEntity) {
    addSelectedMarker(entityToLatLng(suggestionOnAppOpenEntity.location))
  }

  /**
   * This method has no else branch, so hiding the destination sheet leaves any pin on the map.
   */
  private fun showDestinationSheet(visible: Boolean) {
    if (visible) {
      DestinationSuggestionDialog.newInstance()
          .show(activity.supportFragmentManager, "SuggestDestinationBottomSheet")
    }
  }

  private fun showFavoriteSheet(visible: Boolean) {
    if (visible) {
      SuggestionOptionsDialog.newInstance()
          .show(activity.supportFragmentManager, "SuggestFavoriteBottomSheet")
    } else {
      removeMarker()
    }
  }

  private fun showQuickAccessSheet(visible: Boolean) {
    if (visible) {
      QuickAccessSuggestionDialog.newInstance()
          .show(activity.supportFragmentManager, "SuggestQuickAccessBottomSheet")
    } else {
      removeMarker()
    }
  }

  private fun showResumeSheet(visible: Boolean) {
    if (visible) {
      SuggestionDialog.FACTORY.newInstance()
          .show(activity.supportFragmentManager, "SuggestResumeNavigationBottomSheet")
    } else {
      removeMarker()
    }
  }

  private fun removeMarker() {
    // Removing through the map and then nulling the field makes a second call a no-op.
    marker?.let(mapboxMap::removeMarker)
    marker = null
  }
}
