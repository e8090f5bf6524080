/*
 * Shows one crossing route as a list row: holderFactory inflates the pt_crossing_route layout into
 * a PtCrossingRouteViewHolder, and bind fills that holder with the route's name and a circular
 * badge tinted with its color. The class is open, so a subclass can replace the layout, holder and
 * bind together.
 */
package pt

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.databinding.PtCrossingRouteBinding
import app.util.Validators
import ir.obredex.domain.entity.pt.poi.CrossingRouteEntity
import settings.items.BindingViewHolder
import settings.items.SettingItem

open class PtCrossingRouteItem(private val crossingRoute: CrossingRouteEntity) : SettingItem() {

  override fun bind(holder: BindingViewHolder) {
    // This cast holds only when the holder was built by PtCrossingRouteViewFactory, the factory
    // that holderFactory returns.
    val binding = (holder as PtCrossingRouteViewHolder).binding

    // The color is parsed only after Validators.isHexColor accepts it. Otherwise the badge
    // background is cleared, so a holder that was bound before keeps no old tint.
    if (Validators.isHexColor(crossingRoute.color)) {
      // tint a mutated copy of the badge drawable with the route color
      @Suppress("DEPRECATION")
      binding.badge.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.circle)!!.mutate()
          .apply { setColorFilter(Color.parseColor(crossingRoute.color), PorterDuff.Mode.SRC_ATOP) }
    }
    else
      binding.badge.background = null

    binding.name.text = crossingRoute.name
  }

  override val viewType: Int get() {
    return R.layout.pt_crossing_route
  }

  override val holderFactory: (ViewGroup) -> BindingViewHolder get() {
    return PtCrossingRouteViewFactory
  }

  object PtCrossingRouteViewFactory: (ViewGroup) -> PtCrossingRouteViewHolder {

    override fun invoke(parent: ViewGroup): PtCrossingRouteViewHolder {
      val binding = PtCrossingRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return PtCrossingRouteViewHolder(binding)
    }
  }
}
