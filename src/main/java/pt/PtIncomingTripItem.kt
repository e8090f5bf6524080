/*
 * Shows one incoming trip as a list row: the line's name, a badge in the line's color, the arrival
 * time and the head sign. holderFactory returns PtIncomingTripViewFactory, which inflates
 * pt_incoming_trip into a PtIncomingTripViewHolder, and bind casts the holder back to that type
 * before filling it.
 */
package pt

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.databinding.PtIncomingTripBinding
import app.util.Validators
import ir.obredex.domain.entity.pt.poi.IncomingTripEntity
import settings.items.BindingViewHolder
import settings.items.SettingItem

class PtIncomingTripItem(private val data: IncomingTripEntity) : SettingItem() {

  override fun bind(holder: BindingViewHolder) {
    val viewHolder = holder as PtIncomingTripViewHolder
    with (viewHolder) {

      // lineColor is parsed only once Validators.isHexColor accepts it. Otherwise the badge
      // background is set to null, so a holder that was bound before keeps no old tint.
      if (Validators.isHexColor(data.lineColor)) {
        // tint a mutated copy of the badge drawable with the line color
        @Suppress("DEPRECATION")
        binding.lineInfo.lineBadge.background =
            AppCompatResources.getDrawable(binding.root.context, R.drawable.circle)!!
            .mutate().apply { setColorFilter(Color.parseColor(data.lineColor), PorterDuff.Mode.SRC_ATOP) }
      } else
        binding.lineInfo.lineBadge.background = null

      // All three texts are set exactly as the entity holds them, with no formatting.
      binding.lineInfo.lineName.text = data.lineName
      binding.arriveTime.text = data.arriveTime
      binding.headSign.text = data.headSign

    }
  }

  override val viewType: Int get() {
    return R.layout.pt_incoming_trip
  }

  override val holderFactory: (ViewGroup) -> BindingViewHolder get() {
    return PtIncomingTripViewFactory
  }

  object PtIncomingTripViewFactory: (ViewGroup) -> PtIncomingTripViewHolder {

    override fun invoke(parent: ViewGroup): PtIncomingTripViewHolder {
      val binding = PtIncomingTripBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return PtIncomingTripViewHolder(binding)
    }
  }
}
