/*
 * Shows a banner offering a faster route, driven by the view model's faster-route alert state.
 * observe stores the view model and sends each state to show or hide. show works out the time
 * saved, picks a step name to mention, wires the buttons and starts a 15-second countdown on the
 * progress bar. Declining, swiping, or the countdown running out all go through handlePanelSwipe,
 * which tells the view model to resume or pause and stops the countdown, but only while the banner
 * is visible.
 */
package ir.obredex.navigation.ui.fasterroute

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.mapbox.api.directions.v5.models.DirectionsRoute
import app.theme.Side
import app.theme.SwipeTouchListener
import ir.obredex.domain.entity.lanrato.RouteProgressEntity
import ir.obredex.navigation.ui.NavigationViewModel
import resources.R
import java.util.concurrent.TimeUnit
import kotlin.math.max

class FasterRouteAlertView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private lateinit var tvFasterRouteDetails: TextView
  private lateinit var tvFasterRouteTimeImprovement: TextView
  private lateinit var progressBar: ProgressBar
  private lateinit var btnAccept: MaterialButton
  private lateinit var btnDecline: MaterialButton

  /**
   * Both slide animations are loaded once, on first use, and an overshoot tension of 2 makes the
   * banner bounce past its end position.
   */
  private val slideUpTop by lazy {
    AnimationUtils.loadAnimation(context, R.anim.slide_up_top).apply {
      interpolator = OvershootInterpolator(2f)
    }
  }
  private val slideDownTop by lazy {
    AnimationUtils.loadAnimation(context, R.anim.slide_down_top).apply {
      interpolator = OvershootInterpolator(2f)
    }
  }
  /**
   * A swipe toward any side except the bottom counts as declining the alert.
   */
  private val gestureListener: (Side) -> Unit = { direction ->
    if (direction != Side.BOTTOM) handlePanelSwipe(true)
  }
  private var slideAnimator: ObjectAnimator? = null
  private var navigationViewModel: NavigationViewModel? = null

  init {
    inflate(this.context, R.layout.faster_route_alert_view, this)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    bindViews()
  }

  private fun bindViews() {
    tvFasterRouteDetails = findViewById(R.id.tvFasterRouteDetails)
    tvFasterRouteTimeImprovement = findViewById(R.id.tvTimeImprovement)
    progressBar = findViewById(R.id.fasterRouteProgressBar)
    btnAccept = findViewById(R.id.btnAcceptFasterRoute)
    btnDecline = findViewById(R.id.btnDeclineFasterRoute)

    setOnTouchListener(SwipeTouchListener(context, gestureListener))
  }

  /**
   * A hidden banner reports nothing here. true resumes navigation and false pauses it.
   */
  private fun handlePanelSwipe(swiped: Boolean) {
    if (visibility == View.VISIBLE) {
      if (swiped) {
        navigationViewModel?.onNavigationResumed()
      } else {
        navigationViewModel?.onNavigationPaused()
      }
      slideAnimator?.cancel()
    }
  }

  private fun startProgressAnimation() {
    // With a single target value, the animator runs from the bar's current progress down to 0.
    // show sets that progress to max first.
    slideAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0).apply {
      interpolator = LinearInterpolator()
      duration = 15 * 1000L // 15 seconds
      addListener(object : Animator.AnimatorListener {
        // Android calls onAnimationEnd after onAnimationCancel as well, so this flag keeps a
        // cancelled countdown from pausing navigation.
        private var cancelled = false

        override fun onAnimationEnd(animation: Animator) {
          if (!cancelled) handlePanelSwipe(false)
        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) { cancelled = true }
        override fun onAnimationStart(animation: Animator) {}
      })
      start()
    }
  }

  fun hide() {
    // Only a visible banner animates out, so calling hide again while it is gone does nothing.
    if (visibility == View.VISIBLE) {
      startAnimation(slideUpTop)
      visibility = View.GONE
    }
  }

  fun show(currentRoute: RouteProgressEntity, newRoute: DirectionsRoute) {
    // Stops the previous countdown, whose cancelled flag keeps its end callback from reaching
    // handlePanelSwipe.
    slideAnimator?.cancel()

    val currentRouteDuration = currentRoute.legDurationRemaining
    val newRouteDuration = newRoute.legs()!!.last().duration()!!
    val improvement = currentRouteDuration - newRouteDuration
    // The difference is truncated to whole minutes with a floor of 1. For example, 430 s against
    // 250 s gives 180 s, so 3, while a 50 s or negative difference shows 1.
    val improvementInMinutes = max(TimeUnit.SECONDS.toMinutes(improvement.toLong()), 1L)
    // Name of the longest step of the new route that does not appear on the current leg
    val originalStep = newRoute.legs()?.firstOrNull()?.steps()
      ?.sortedByDescending { it.duration() }
      ?.firstOrNull { step -> currentRoute.currentLeg.steps()?.any { it.name() == step.name() } != true }
      ?.name()

    // With no qualifying step name, the generic message is used.
    tvFasterRouteDetails.text = if (originalStep.isNullOrEmpty())
      context.getString(R.string.faster_route_details, improvementInMinutes.toString()) else
      context.getString(R.string.faster_route_details_with_step, improvementInMinutes.toString(), originalStep)

    tvFasterRouteTimeImprovement.text = improvementInMinutes.toString()

    // The view model gets the raw difference in seconds, not the rounded minutes, and the !!
    // relies on observe having run first.
    btnAccept.setOnClickListener { navigationViewModel!!.onFasterRouteAccepted(newRoute, improvement) }
    btnDecline.setOnClickListener { handlePanelSwipe(true) }

    // Refilling the bar gives each new route a full 15-second countdown.
    progressBar.progress = progressBar.max
    startProgressAnimation()

    // The banner slides in only from GONE. A route that arrives while it is shown refreshes the
    // text and restarts the countdown without replaying the entrance.
    if (visibility == View.GONE) {
      visibility = View.VISIBLE
      startAnimation(slideDownTop)
    }
  }

  fun observe(lifecycleOwner: LifecycleOwner, navigationViewModel: NavigationViewModel) {
    this.navigationViewModel = navigationViewModel
    navigationViewModel.fasterRouteAlert.observe(lifecycleOwner, Observer { state ->
      when (state) {
        FasterRouteAlertState.Dismissed -> hide()
        is FasterRouteAlertState.NewRoute -> show(state.currentRoute, state.newRoute)
        else -> {}
      }
    })
  }

  companion object
}
