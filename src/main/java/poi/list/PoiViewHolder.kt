/*
 * Inflates and binds one point-of-interest row showing name, address and opening status. The click
 * listeners are set once at construction and read the poi field at click time, so they act on
 * whichever item was bound last.
 */
package poi.list

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.PoiItemBinding
import app.theme.getThemeColor
import app.theme.hide
import app.theme.show
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.WorkingHours

class PoiViewHolder(
    vg: ViewGroup,
    onPoiClick: (PoiEntity.Preview) -> Unit,
    onPoiCallClick: (PoiEntity.Preview) -> Unit,
    onPoiNavigateClick: (PoiEntity.Preview) -> Unit
) : RecyclerView.ViewHolder(
    PoiItemBinding.inflate(LayoutInflater.from(vg.context), vg, false).root
) {

    private val binding = PoiItemBinding.bind(itemView)

    private lateinit var poi: PoiEntity.Preview

    init {
        // A click before the first bind would throw, since poi is still uninitialized.
        binding.container.setOnClickListener {
            onPoiClick(poi)
        }
        binding.navigateButton.setOnClickListener {
            onPoiNavigateClick(poi)
        }
        binding.callButton.setOnClickListener {
            onPoiCallClick(poi)
        }
    }

    fun bind(poi: PoiEntity.Preview) {

        this.poi = poi

        with(binding) {
            nameText.text = poi.name
            // A missing address is shown as empty text.
            addressText.text = poi.address.orEmpty()
            renderWorkingHoursStatus(poi.workingHours)
        }
    }

    private fun PoiItemBinding.renderWorkingHoursStatus(workingHours: WorkingHours?) {
        // With no working hours the whole status group is hidden; otherwise the status text, its
        // colour and the extra text are all filled in.
        if (workingHours == null) {
            groupWorkingHours.hide(false)
        } else {
            groupWorkingHours.show()
            statusText.text = workingHours.status.getStatusText()
            statusText.setTextColor(workingHours.status.getStatusColor())
            moreText.text = workingHours.statusMoreText
        }
    }

    /**
     * Only exactly "open" and "close" map to theme colours; any other status falls back to black.
     */
    private fun String.getStatusColor(): Int =
        when (this) {
            "open" -> itemView.context.getThemeColor(R.attr.colorOpenStatusText)
            "close" -> itemView.context.getThemeColor(R.attr.colorCloseStatusText)
            else -> Color.BLACK
        }

    /**
     * Any status other than "open" or "close" gives empty text.
     */
    private fun String.getStatusText(): String =
        when (this) {
            "open" -> itemView.context.resources.getString(R.string.poi_status_open)
            "close" -> itemView.context.resources.getString(R.string.poi_status_close)
            else -> ""
        }
}
