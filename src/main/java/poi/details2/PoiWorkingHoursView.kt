/*
 * Shows a working-hours section: a colored status line, an expandable weekly hours list and an
 * optional alert. bind reattaches the list adapter, fills the status and decides whether the list
 * can expand. The expandable layout's update listener keeps the toggle label and arrow in step
 * with its state. collapse closes the list from outside.
 */
package poi.details2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.databinding.PoiWorkingHoursBinding
import app.poi.adapter.WeekDayHoursAdapter
import app.poi.details.ShowingPoiDetails
import app.theme.getThemeColor
import app.util.HeaderValidator

class PoiWorkingHoursView(context: Context) : FrameLayout(context) {
    private lateinit var binding: PoiWorkingHoursBinding
    private val hoursAdapter = WeekDayHoursAdapter()

    init {
        initViews()
    }

    /**
     * Only "open" and "close" map to the green and red theme attributes. Any other status, null
     * included, gives black.
     */
    private fun getStatusColor(status: String?): Int {
        return if (status == "open")
            getThemeColor(
                context,
                R.attr.balad_detail_rating_green_color
            ) else if (status == "close") getThemeColor(
            context,
            R.attr.balad_detail_rating_red_color
        ) else
            Color.BLACK
    }

    /**
     * Uses the same two keys; any other status gives empty text, leaving only the colored icon.
     */
    private fun getStatusText(status: String?): String {
        return when (status) {
            "open" -> context.resources.getString(R.string.poi_status_open)
            "close" -> context.resources.getString(R.string.poi_status_close)
            else -> ""
        }
    }

    private fun initViews() {
        binding = PoiWorkingHoursBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun onToggleClicked() {
        binding.expandableLayout.toggle()
    }

    private fun onExpansionChanged(fraction: Float, state: Int) {
        updateArrow(state)
    }

    /**
     * States 0 and 1 show the show_more label with the arrow at 180 degrees; states 2 and 3 show
     * the hide label at 0 degrees. Any other value leaves both unchanged.
     */
    private fun updateArrow(state: Int) {
        if (state == 0 || state == 1) {
            binding.toggleText.text = context.getString(R.string.show_more)
            binding.arrowIcon.rotation = 180f
        } else if (state == 2 || state == 3) {
            binding.toggleText.text = context.getString(R.string.hide)
            binding.arrowIcon.rotation = 0f
        }
    }

    fun collapse() {
        binding.expandableLayout.collapse(false)
    }

    fun bind(showingPoiDetails: ShowingPoiDetails) {
        val poiEntity = showingPoiDetails.poiEntity
        // The same hoursAdapter instance is reattached on every bind. Nested scrolling is off, so
        // the parent scroll view handles scrolling.
        binding.hoursList.adapter = hoursAdapter
        binding.hoursList.layoutManager = LinearLayoutManager(context)
        binding.hoursList.isNestedScrollingEnabled = false
        val workingHours = poiEntity?.workingHours
        // Null working hours hide the toggle row and the list. The status and alert texts keep
        // their earlier values.
        if (workingHours == null) {
            binding.toggleRow.visibility = View.GONE
            binding.expandableLayout.visibility = View.GONE
        } else {
            binding.toggleRow.visibility = View.VISIBLE
            binding.statusText.text = getStatusText(workingHours.status)
            binding.statusText.setTextColor(getStatusColor(workingHours.status))
            binding.statusIcon.setColorFilter(getStatusColor(workingHours.status))
            binding.statusMoreText.text = workingHours.statusMoreText
            val weeklyHours = workingHours.weeklyHours
            // Null weekly hours become an empty list, so the adapter never keeps the previous
            // poi's entries.
            hoursAdapter.setItems(weeklyHours ?: emptyList())


            // The list stays hidden when there are no weekly entries, or when the poi has
            // ptInfo.incomingTrips; seven entries with incoming trips are still hidden. Clearing
            // the listener stops a reused view from toggling.
            if (weeklyHours == null || weeklyHours.isEmpty() || poiEntity?.ptInfo?.incomingTrips != null) {
                binding.expandableLayout.visibility = View.GONE
                binding.separator.visibility = View.GONE
                binding.toggleRow.setOnClickListener(null)
            } else {
                binding.expandableLayout.visibility = View.VISIBLE
                binding.separator.visibility = View.VISIBLE
                binding.expandableLayout.setOnExpansionUpdateListener { f, i -> onExpansionChanged(f, i) }
                // Syncs the label and arrow with the layout's current state before any expansion
                // change is reported.
                updateArrow(binding.expandableLayout.state)
                binding.toggleRow.setOnClickListener { onToggleClicked() }
            }

            // The alert appears only when HeaderValidator accepts it.
            if (HeaderValidator.isValid(workingHours.alert)) {
                binding.alertText.visibility = View.VISIBLE
                binding.alertText.text = workingHours.alert
            } else {
                binding.alertText.visibility = View.GONE
            }
        }
    }
}
