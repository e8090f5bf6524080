/*
 * Fills a panel with two lists built from a PtPoiInfoEntity: the crossing routes, and the incoming
 * trips followed by a footer item. showSchedule builds new adapters on every call and shows or
 * hides each container depending on whether its list has data. For selectable routes, each item's
 * callback runs onRouteSelected with its own index, which keeps one route expanded, reports the
 * feature id and scrolls to that route.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.PtPoiScheduleBinding
import pt.PtCrossingRouteItem
import pt.PtFooterItem
import pt.PtIncomingTripItem
import pt.PtSelectableCrossingRouteItem
import ir.obredex.domain.entity.pt.poi.CrossingRouteEntity
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity
import settings.items.SettingAdapter
import settings.items.SettingItem

class PtPoiScheduleView : FrameLayout {
  private lateinit var binding: PtPoiScheduleBinding

  constructor(context: Context) : super(context) {
    inflateBinding()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    inflateBinding()
  }

  private fun buildRouteItems(
    routes: List<CrossingRouteEntity>,
    adapter: SettingAdapter,
    onRouteFeatureClicked: (String) -> Unit
  ): List<PtSelectableCrossingRouteItem> =
    routes.mapIndexed { index, crossingRouteEntity ->
      PtSelectableCrossingRouteItem(crossingRouteEntity) { featureId ->
        onRouteSelected(adapter, index, onRouteFeatureClicked, featureId)
      }
    }

  private fun onRouteSelected(
    adapter: SettingAdapter,
    index: Int,
    onRouteFeatureClicked: (String) -> Unit,
    featureId: String
  ) {
    // Collapsing everything before expanding keeps at most one route open at a time.
    adapter.collapseAll()
    adapter.expandItem(index)
    onRouteFeatureClicked(featureId)
    binding.crossingList.scrollToPosition(index)
  }


  fun showSchedule(
    schedule: PtPoiInfoEntity?,
    ptMoreClickListener: () -> Unit,
    onRouteFeatureClicked: (String) -> Unit
  ) {
    if (schedule != null) {
      binding.incomingContainer.visibility = VISIBLE
      binding.routesContainer.visibility = VISIBLE
      binding.crossingTitle.text = schedule.crossingRoutesTitle
      binding.scheduleTitle.text = schedule.scheduleTitle
      val crossingRoutes = schedule.crossingRoutes

      if (!crossingRoutes.isNullOrEmpty()) {
        binding.crossingTitle.visibility = VISIBLE
        // reverseLayout places the first route at the right edge in a left-to-right layout.
        binding.crossingList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, /*reverseLayout=*/true)
        binding.crossingList.isNestedScrollingEnabled = false
        val adapter = SettingAdapter()
        // Only selectable routes get click callbacks; otherwise plain PtCrossingRouteItem rows are
        // shown.
        if (schedule.hasSelectableRoutes) {
          val routes = buildRouteItems(crossingRoutes, adapter, onRouteFeatureClicked)
          adapter.replaceItems(routes)
          if (routes.isNotEmpty()) {
            routes[0].notifyRouteClicked()
          }
        } else {
          adapter.replaceItems(crossingRoutes.map { PtCrossingRouteItem(it) })
        }
        binding.crossingList.adapter = adapter
      } else {
        // Without routes, the previous list is cleared and the routes section is hidden.
        binding.crossingTitle.visibility = GONE
        binding.crossingList.adapter = null
        binding.routesContainer.visibility = GONE
      }
      val incomingTrips = schedule.incomingTrips

      if (!incomingTrips.isNullOrEmpty()) {
        binding.incomingContainer.visibility = VISIBLE
        binding.incomingList.layoutManager = LinearLayoutManager(context)
        val adapter = SettingAdapter()
        // The footer is appended after the trips, so three trips give four rows, and the last row
        // calls ptMoreClickListener.
        val data = incomingTrips.map { PtIncomingTripItem(it) }.toMutableList<SettingItem>()
        val item = PtFooterItem()
        item.onClick = ptMoreClickListener
        data.add(item)
        adapter.replaceItems(data)
        binding.incomingList.adapter = adapter
      } else {
        binding.incomingContainer.visibility = GONE
      }
    } else {
      // A null schedule hides both sections but leaves the earlier adapters attached.
      binding.incomingContainer.visibility = GONE
      binding.routesContainer.visibility = GONE
    }
  }

  fun inflateBinding() {
    // Attaches the inflated layout to this view. Each constructor calls this, so binding is set
    // before showSchedule can use it.
    binding = PtPoiScheduleBinding.inflate(LayoutInflater.from(context), this, true)
  }
}
