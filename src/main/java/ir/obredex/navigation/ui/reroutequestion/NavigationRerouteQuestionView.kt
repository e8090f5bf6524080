/*
 * Shows a prompt with three choices, each of which hides the prompt and asks
 * NavigationRerouteViewModel to switch to one NavigationMode. Visibility follows the view model's
 * rerouteVisibilityLiveData through show and hide, which slide the view by translationY. isHiding
 * marks an unfinished slide-out so the two animations can interrupt each other. setViewModel and
 * setNavigationEventDispatcher must both be called before any button is pressed, because the
 * lateinit fields throw if unset. The hosting context must be a LifecycleOwner.
 */
package ir.obredex.navigation.ui.reroutequestion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import databinding.NavigationRerouteQuestionBinding

import app.resources.R

import ir.obredex.navigation.ui.NavigationBottomSheet

import app.navigation.reroute.NavigationRerouteViewModel

import navigation.state.NavigationMode

class NavigationRerouteQuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = NavigationRerouteQuestionBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var isHiding = false
    private lateinit var navigationViewEventDispatcher: NavigationBottomSheet
    private lateinit var viewModel: NavigationRerouteViewModel

    init {
        binding.btnFreeTracking.setOnClickListener {
            hide()
            viewModel.requestReroute(NavigationMode.FREE_TRACKING)
        }
        // Finishing also recenters through the dispatcher before END_NAVIGATION is requested.
        binding.btnFinishNavigation.setOnClickListener {
            hide()
            navigationViewEventDispatcher.onRecenter()
            viewModel.requestReroute(NavigationMode.END_NAVIGATION)
        }
        binding.btnResumeNavigation.setOnClickListener {
            hide()
            viewModel.requestReroute(NavigationMode.REROUTE_DEMANDED)
        }
    }

    private fun hide() {
        if (visibility == VISIBLE) {
            isHiding = true
            // GONE is set only when the animation ends. A show() during the slide-out clears
            // isHiding, so the view then stays VISIBLE.
            animate().translationY(resources.getDimensionPixelOffset(R.dimen.BOTTOM_OFFSET)
                .toFloat()).withEndAction {
                if (isHiding) visibility = GONE
            }
        }
    }

    private fun show() {
        // Also runs during a slide-out, reversing it back to translationY 0.
        if (visibility == GONE || isHiding) {
            isHiding = false
            visibility = VISIBLE
            animate().translationY(0f)
        }
    }

    fun handleBackPress(): Boolean {
        // The back press is consumed only while the view is fully shown, not while it is sliding
        // out. It requests FREE_TRACKING like the free-tracking button, but before hiding rather
        // than after.
        if (visibility == VISIBLE && !isHiding) {
            viewModel.requestReroute(NavigationMode.FREE_TRACKING)
            hide()
            return true
        }
        return false
    }

    fun setNavigationEventDispatcher(navigationViewEventDispatcher: NavigationBottomSheet) {
        this.navigationViewEventDispatcher = navigationViewEventDispatcher
    }

    fun setViewModel(viewModel: NavigationRerouteViewModel) {
        this.viewModel = viewModel
        // The context cast fails if the view is inflated in a context that is not a
        // LifecycleOwner. A false or null value hides the view.
        viewModel.rerouteVisibilityLiveData.observe(context as LifecycleOwner) {
            if (it == true) show() else hide()
        }
        // Empty strings from the view model leave the text already in the layout unchanged.
        viewModel.getRerouteHint().ifEmpty { null }?.let { binding.tvTitle.text = it }
        viewModel.getRerouteSubtitle().ifEmpty { null }?.let { binding.btnResumeNavigation.text = it }
        viewModel.getRerouteTitle().ifEmpty { null }?.let { binding.btnFinishNavigation.text = it }
    }
}
