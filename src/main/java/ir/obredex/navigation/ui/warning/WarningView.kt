/*
 * Shows a message band that grows open and shrinks closed by scaling its measured height. show()
 * and hide() each cancel pending work and start a 200 ms ValueAnimator from the current state
 * toward 1 or 0. Every animation frame writes state, whose observer applies an overshoot curve,
 * switches between GONE and VISIBLE and requests layout. onMeasure then multiplies the offered
 * height by the curved value. A positive hideDelay posts hide() once the show animation ends.
 */
package ir.obredex.navigation.ui.warning

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatTextView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.resources.R
import app.theme.getThemeColor
import warning.MessageType

class WarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.warningViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Picks the text color from the theme by message type; the background color is set once in
     * init.
     */
    private fun setTypeColor(type: MessageType) {
        setTextColor(
            getThemeColor(
                context,
                when (type) {
                    MessageType.ERROR -> R.color.error
                    MessageType.SUCCESSFUL -> R.color.successful
                }
            )
        )
    }

    /**
     * Curved copy of state that onMeasure reads: 0 means collapsed and 1 means full height, while
     * values in between can exceed 1 during the overshoot.
     */
    private var interpolatedState: Float = 0f
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    private val overshootInterpolator = OvershootInterpolator(2f)

    var visible: Boolean = false
        private set

    private var state: Float by StateObserver(0f, this)

    private class StateObserver(
        initialValue: Float,
        private val view: WarningView,
    ) : ObservableProperty<Float>(initialValue) {
        // With tension 2, a raw state of 0.5 curves to 1.125, so the band briefly measures taller
        // than the offered height; only an exact 0 makes it GONE.
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            view.interpolatedState = view.overshootInterpolator.getInterpolation(newValue)
            val newVisibility = if (view.interpolatedState == 0f) View.GONE else View.VISIBLE
            if (view.visibility != newVisibility)
                view.visibility = newVisibility
            view.requestLayout()
        }
    }

    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        state = it.animatedValue as Float
    }

    init {
        setBackgroundColor(getThemeColor(context, R.color.backgroundColor))
        gravity = Gravity.CENTER
    }

    private var hideRunnable: Runnable? = null

    private fun cancelAnimators() {
        showAnimator?.cancel()
        showAnimator = null
        hideAnimator?.cancel()
        hideAnimator = null
    }

    private fun createAnimator(startValue: Float, endValue: Float): ValueAnimator {
        return ValueAnimator.ofFloat(startValue, endValue).apply {
            addUpdateListener(updateListener)
            duration = 200L
        }
    }

    private fun cancelHide() {
        hideRunnable?.let { removeCallbacks(it) }
        hideRunnable = null
    }

    /**
     * Update listeners are removed so that a late frame cannot write state after detach; show()
     * and hide() build fresh animators that add the listener again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelHide()
        showAnimator?.apply {
            cancel()
            removeAllUpdateListeners()
        }
        hideAnimator?.apply {
            cancel()
            removeAllUpdateListeners()
        }
    }

    /**
     * The spec mode is kept and only its size is scaled, so an offered 100 px at an
     * interpolatedState of 0.4 becomes 40 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        val scaledHeightMeasureSpec =
            MeasureSpec.makeMeasureSpec((maxHeight * interpolatedState).toInt(), heightSpecMode)
        super.onMeasure(widthMeasureSpec, scaledHeightMeasureSpec)
    }

    fun hide() {
        // cancelHide must run before the animators are cancelled, because cancelling a running
        // show animator still fires onAnimationEnd, which would otherwise post the old
        // hideRunnable again.
        cancelHide()
        cancelAnimators()
        hideAnimator = createAnimator(state, 0f)
        hideAnimator?.start()
        // visible flips at once, before the collapse animation finishes.
        visible = false
    }

    fun show(message: String, hideDelay: Long?, type: MessageType) {
        setTypeColor(type)
        cancelHide()
        cancelAnimators()
        setText(message)
        // Starting from the current state lets a show interrupt a half-finished hide without
        // jumping.
        showAnimator = createAnimator(state, 1f)
        // A null, zero or negative delay keeps the message up until hide() is called.
        hideDelay?.takeIf { it > 0 }?.let { delayMillis ->
            hideRunnable = Runnable { hide() }
            showAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    hideRunnable?.let { postDelayed(it, delayMillis) }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
        showAnimator?.start()
        visible = true
    }

}
