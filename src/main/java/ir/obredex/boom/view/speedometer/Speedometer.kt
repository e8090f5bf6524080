/*
 * Builds a speedometer from stacked child views: a gauge arc, a background, a speed label, a
 * max-speed label and a needle. updateSpeed sets the gauge fill and the labels, then moves a
 * three-state level machine. Entering Warning or Danger slides the needle and max-speed label up
 * into view, and Danger also recolours the gauge and the speed label. The whole widget is sized as
 * a fixed base size times a scale factor. setScale passes that factor to every child, and
 * onMeasure enforces it regardless of what the parent offers.
 */
package ir.obredex.boom.view.speedometer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ir.obredex.R
import speedometerviews.SpeedometerBackground
import speedometerviews.SpeedometerGauge
import speedometerviews.SpeedometerMaxLabel
import speedometerviews.SpeedometerNeedle
import speedometerviews.SpeedometerSpeedLabel

class Speedometer(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    private var needleAnimator: ValueAnimator? = null
    private var pendingAnimator: ValueAnimator? = null

    /**
     * Nullable so that showEmptyState can clear speed, which makes the next updateSpeed always
     * apply.
     */
    private var maxSpeed: Int? = null
    private var speed: Int? = null

    private var scale = 1f

    /**
     * These offsets are converted from dp to pixels, for example 52dp at density 2 is 104px. The
     * animations multiply them by scale.
     */
    private val visibleOffset = 2f * context.resources.displayMetrics.density
    private val hiddenOffset = 52f * context.resources.displayMetrics.density

    /**
     * Tracks which level the views currently show. setLevel compares this field with the requested
     * level to decide which transition to run.
     */
    private var level = SpeedLevel.Normal
    private val animationDuration = 300L

    private val normalColor = ContextCompat.getColor(context, R.color.speedometer_normal)
    private val dangerColor = Color.rgb(244, 192, 193)
    private val emptyColor = ContextCompat.getColor(context, R.color.speedometer_empty)

    private val baseWidth = resources.getDimension(R.dimen.speedometer_width)
    private val baseHeight = resources.getDimension(R.dimen.speedometer_height)

    private val speedLabel: SpeedometerSpeedLabel
    private val background: SpeedometerBackground
    private val maxSpeedLabel: SpeedometerMaxLabel
    private val needle: SpeedometerNeedle

    private val gauge: SpeedometerGauge

    init {
        layoutParams = LayoutParams(
            (baseWidth * scale).toInt(),
            (baseHeight * scale).toInt()
        )

        speedLabel = SpeedometerSpeedLabel(context, attr, defStyleAttr)
        speedLabel.layoutParams = generateDefaultLayoutParams().apply {
            gravity = Gravity.BOTTOM
        }

        background = SpeedometerBackground(context, attr, defStyleAttr)
        background.layoutParams = generateDefaultLayoutParams().apply {
            gravity = Gravity.BOTTOM
        }

        maxSpeedLabel = SpeedometerMaxLabel(context, attr, defStyleAttr)
        maxSpeedLabel.layoutParams = generateDefaultLayoutParams().apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // The needle and max-speed label start pushed down out of view.
        maxSpeedLabel.translationY = hiddenOffset

        needle = SpeedometerNeedle(context, attr, defStyleAttr)
        needle.layoutParams = generateDefaultLayoutParams().apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        needle.translationY = hiddenOffset

        gauge = SpeedometerGauge(context, attr)
        gauge.setFullColor(normalColor)
        gauge.setEmptyColor(emptyColor)

        // FrameLayout draws children in the order they are added. The background, speed label and
        // gauge therefore paint over the needle and max-speed label while those sit lowered.
        addView(needle)
        addView(maxSpeedLabel)
        addView(background)
        addView(speedLabel)
        addView(gauge)

        // This must run after every child exists, because it calls setScale on each of them and
        // resets the gauge's layout params.
        setScale(1f)

        showEmptyState()

        // Gives the layout editor a sample reading, 80 of 120, which falls in the Normal level.
        if (isInEditMode) {
            updateSpeed(80, 120, false)
        }
    }

    /**
     * Only the difference between the old and new level is applied. Moving into Warning or Danger
     * from Normal shows the needle. Any move into Danger recolours the gauge and marks the speed
     * label non-normal. Leaving Danger restores the colours, and returning to Normal hides the
     * needle. Any running slide is cancelled before a new one starts, so two animators never fight
     * over translationY.
     */
    private fun setLevel(newLevel: SpeedLevel) {
        when (level) {
            SpeedLevel.Normal -> {
                when (newLevel) {
                    SpeedLevel.Normal -> Unit
                    SpeedLevel.Warning -> {
                        needleAnimator?.cancel()
                        animateToVisible()
                    }
                    SpeedLevel.Danger -> {
                        speedLabel.setNormal(false)
                        needleAnimator?.cancel()
                        animateToVisible()
                        gauge.setFullColor(dangerColor)
                    }
                }
            }
            SpeedLevel.Warning -> {
                when (newLevel) {
                    SpeedLevel.Normal -> {
                        needleAnimator?.cancel()
                        animateToHidden()
                    }
                    SpeedLevel.Warning -> Unit
                    SpeedLevel.Danger -> {
                        // The needle is already visible in Warning, so only the colours change
                        // here and no animation is needed.
                        speedLabel.setNormal(false)
                        gauge.setFullColor(dangerColor)
                    }
                }
            }
            SpeedLevel.Danger -> {
                when (newLevel) {
                    SpeedLevel.Normal -> {
                        speedLabel.setNormal(true)
                        needleAnimator?.cancel()
                        animateToHidden()
                        gauge.setFullColor(normalColor)
                        gauge.setEmptyColor(emptyColor)
                    }
                    // The needle stays visible, so only the danger styling is undone.
                    SpeedLevel.Warning -> {
                        speedLabel.setNormal(true)
                        gauge.setFullColor(normalColor)
                        gauge.setEmptyColor(emptyColor)
                    }
                    SpeedLevel.Danger -> Unit
                }
            }
        }
        level = newLevel
    }

    /**
     * One animated value drives both views, so the needle and max-speed label always move
     * together.
     */
    private fun updateNeedle(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        maxSpeedLabel.translationY = value
        needle.translationY = value
    }

    // Slides the max speed label and needle down out of view
    private fun animateToHidden() {
        // The slide starts from the label's current translation, so a reversal in mid-slide
        // continues smoothly instead of jumping.
        val animator = ValueAnimator.ofFloat(maxSpeedLabel.translationY, hiddenOffset * scale)
        animator.addUpdateListener {
            updateNeedle(it)
        }
        animator.duration = animationDuration
        needleAnimator = animator
        animator.start()
    }

    // Slides the max speed label and needle up into view
    private fun animateToVisible() {
        val animator = ValueAnimator.ofFloat(maxSpeedLabel.translationY, visibleOffset * scale)
        animator.addUpdateListener {
            updateNeedle(it)
        }
        animator.duration = animationDuration
        needleAnimator = animator
        animator.start()
    }

    private enum class SpeedLevel { Normal, Warning, Danger }

    /**
     * Repeated identical readings return early and trigger no redraw or level change.
     */
    fun updateSpeed(newSpeed: Int, newMaxSpeed: Int, animate: Boolean) {
        if (newSpeed == speed && newMaxSpeed == maxSpeed) return
        speed = newSpeed
        maxSpeed = newMaxSpeed

        // Negative speeds show an empty gauge, and the ratio is capped at a full gauge. For
        // example, 90 of 120 gives 0.75, and 150 of 120 gives 1.
        var progress = if (newSpeed < 0) 0f else newSpeed.toFloat() / newMaxSpeed
        if (progress > 1f) progress = 1f
        gauge.setProgress(progress)

        speedLabel.setSpeed("$newSpeed")
        maxSpeedLabel.setSpeed("$newMaxSpeed")
        invalidate()
        // When animate is true, the level is always forced to Normal and the thresholds below are
        // skipped.
        if (animate) {
            setLevel(SpeedLevel.Normal)
        } else {
            // With a max of 120: speeds under 96 (80%) are Normal, 96 to 119 are Warning, and 120
            // or more is Danger.
            if (newSpeed < newMaxSpeed * 0.8) {
                setLevel(SpeedLevel.Normal)
            } else if (newSpeed < newMaxSpeed) {
                setLevel(SpeedLevel.Warning)
            } else {
                setLevel(SpeedLevel.Danger)
            }
        }
    }

    fun showEmptyState() {
        // Only speed is cleared, but that is enough to make the next updateSpeed fail its
        // unchanged-value check.
        speed = null
        speedLabel.setSpeed(context.getString(R.string.speedometer_empty_state))
        maxSpeedLabel.setSpeed("")
        gauge.setProgress(0f)
        setLevel(SpeedLevel.Normal)
    }

    /**
     * The parent's measure specs are ignored, and the size is always the base size times the
     * scale. For example, a base width of 200px at scale 1.5 gives 300px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            (baseWidth * scale).toInt(),
            (baseHeight * scale).toInt()
        )

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The cast holds because every child was given params from
            // generateDefaultLayoutParams, which are FrameLayout params and so margin params.
            val params = child.layoutParams as MarginLayoutParams

            val width = (baseWidth * scale).toInt()
            val height = (baseHeight * scale).toInt()

            // Each child may use at most the widget's box minus its own margins. This is how the
            // gauge's margins shrink it.
            child.measure(
                MeasureSpec.makeMeasureSpec(width - params.leftMargin - params.rightMargin, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height - params.topMargin - params.bottomMargin, MeasureSpec.AT_MOST)
            )
        }
    }

    fun setScale(newScale: Float) {
        scale = newScale
        background.setScale(newScale)
        speedLabel.setScale(newScale)
        needle.setScale(newScale)
        maxSpeedLabel.setScale(newScale)
        gauge.setScale(newScale)

        // The gauge margins scale with the widget, for example 8dp at density 2 and scale 1.5
        // gives 24px on each side.
        gauge.layoutParams = generateDefaultLayoutParams().apply {
            val marginH = (8f * context.resources.displayMetrics.density * newScale).toInt()
            val marginV = (8f * context.resources.displayMetrics.density * newScale).toInt()
            setMargins(marginH, marginV, marginH, marginV)
            gravity = Gravity.BOTTOM
        }

        // A new layout pass is requested so that onMeasure reapplies the new scaled size.
        requestLayout()
    }
}
