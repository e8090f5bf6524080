package ir.obredex.navigation.ui.picinpic

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import ir.obredex.navigation.ui.NavigationViewModel
import ir.obredex.navigation.ui.instruction.BannerInstructionEvent

/**
 * The small navigation view shown in picture-in-picture mode: the distance to the next maneuver
 * and its instruction, from the navigation view model's banner.
 */
class NavigationPicInPicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val distanceText = TextView(context)
    private val instructionText = TextView(context)

    init {
        orientation = VERTICAL
        addView(distanceText)
        addView(instructionText)
    }

    fun initialize(lifecycleOwner: LifecycleOwner, navigationViewModel: NavigationViewModel) {
        navigationViewModel.bannerEvent.observe(lifecycleOwner) { showBanner(it) }
    }

    private fun showBanner(event: BannerInstructionEvent?) {
        distanceText.text = event?.distanceText.orEmpty()
        instructionText.text = event?.primaryText.orEmpty()
    }
}
