/*
 * Bottom panel for walk navigation that starts hidden and forwards exit and overview button taps
 * to an optional view model. It also displays the remaining distance, the remaining duration and
 * an overview icon state that are pushed in from outside. The view model is a public var that is
 * set after construction, and taps made before it is set do nothing.
 */
package ir.obredex.publictransport.walk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.navigation.walk.WalkNavigationViewModel
import publictransport.R

class WalkNavigationBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val remainingDistanceText: TextView
    private val remainingDurationText: TextView
    private val overviewToggle: FloatingActionButton
    var walkNavigationViewModel: WalkNavigationViewModel? = null

    init {
        // Hidden until a caller changes its visibility, since nothing in this class shows it.
        visibility = View.GONE
        // The layout must be inflated before the findViewById calls below; otherwise they return
        // null and assigning to the non-null fields fails.
        inflate(context, R.layout.view_walk_navigation_bottom, this)
        findViewById<Button>(R.id.btn_exit_walk_navigation).setOnClickListener { onBottomButtonClick(it) }
        remainingDistanceText = findViewById(R.id.txt_walk_remaining_distance)
        remainingDurationText = findViewById(R.id.txt_walk_remaining_time)
        overviewToggle = findViewById(R.id.center_overview_toggle)
        overviewToggle.setOnClickListener { onOverviewButtonClick(it) }
    }

    private fun onBottomButtonClick(clickedView: View) {
        walkNavigationViewModel?.requestExitDialog()
    }

    private fun onOverviewButtonClick(clickedView: View) {
        walkNavigationViewModel?.toggleOverview()
    }

    /**
     * true shows the active icon, false the inactive one; the view keeps no copy of the state.
     */
    fun setOverviewState(overviewState: Boolean) {
        if (overviewState)
            overviewToggle.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_overview_active
                )
            )
        else
            overviewToggle.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_overview_inactive
                )
            )
    }

    fun setRemainingDistance(distance: String) {
        remainingDistanceText.text = distance
    }

    fun setRemainingDuration(duration: String) {
        remainingDurationText.text = duration
    }
}
