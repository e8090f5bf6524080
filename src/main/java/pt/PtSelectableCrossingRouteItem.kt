/*
 * Shows a crossing route in the line-group layout instead of the parent's pt_crossing_route
 * layout. For that reason viewType, holderFactory and bind are all overridden together, and the
 * parent's bind is never called. Selection is kept in the selected field through isExpanded and
 * only decides the background. A click hands the route id to clickListener and leaves any change
 * of selection to the caller.
 */
package pt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.databinding.PtLineGroupBinding
import ir.obredex.domain.entity.pt.poi.CrossingRouteEntity
import settings.items.BindingViewHolder

class PtSelectableCrossingRouteItem(crossingRoute: CrossingRouteEntity, private val clickListener: (String) -> Unit) : PtCrossingRouteItem(crossingRoute) {

  /**
   * Keeps its own reference to the route because the parent's crossingRoute is private.
   */
  private val crossingRoute2: CrossingRouteEntity = crossingRoute
  private var selected = false

  override fun bind(holder: BindingViewHolder) {
    val binding = (holder as PtLineGroupViewHolder).binding

    binding.root.setOnClickListener {
      onRouteClicked(it)
    }

    binding.name.text = crossingRoute2.name

    // Expanded rows get the plain purple rounded drawable, and all other rows get the selector
    // variant of it.
    binding.background.background = if (isExpanded)
      ResourcesCompat.getDrawable(
        binding.root.resources,
        R.drawable.button_purple_transparent_corners_4dp,
        null
      )
    else
      ResourcesCompat.getDrawable(
          binding.root.resources,
          R.drawable.button_purple_transparent_selector_corners_4dp,
          null
      )
  }

  override val viewType: Int get() {
    return R.layout.pt_line_group
  }

  override val holderFactory: (ViewGroup) -> BindingViewHolder get() {
    return PtSelectableCrossingRouteViewFactory
  }

  override var isExpanded: Boolean get() {
    return selected
  }

  // Stores the selection state that bind() uses to pick the background
    set(expanded) {
    this.selected = expanded
  }

  private fun onRouteClicked(view: View) {
    notifyRouteClicked()
  }

  // Passes this route's id to the click listener
  fun notifyRouteClicked() {
    clickListener(crossingRoute2.routeId)
  }

  object PtSelectableCrossingRouteViewFactory : (ViewGroup) -> PtLineGroupViewHolder {

    override fun invoke(parent: ViewGroup): PtLineGroupViewHolder {
      val binding =
          PtLineGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return PtLineGroupViewHolder(binding)
    }
  }
}
