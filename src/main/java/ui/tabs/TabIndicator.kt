/*
 * Draws one tab's highlight pill, with its label centred inside, onto a canvas the caller
 * supplies, and animates that pill in and out. measureLabels sizes the pill from the largest label
 * bounds whenever the labels change. The show and hide animators write a raw progress into state.
 * Its observer derives the eased interpolatedState and calls the invalidate callback, so the owner
 * redraws. draw then uses interpolatedState for the alpha of both colours and, while showing, for
 * the pill's growth.
 */
package ui.tabs

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.animation.AccelerateInterpolator
import app.theme.loadFont
import drawing.IndicatorShape
import kotlin.properties.Delegates

class TabIndicator(
    private var labels: List<String>,
    @get:JvmName("textColorValue") @set:JvmName("textColorValue") var textColor: Int,
    @get:JvmName("indicatorColorValue") @set:JvmName("indicatorColorValue") var indicatorColor: Int,
    private val scale: Float,
    private val context: Context,
    val invalidate: () -> Unit
) {
    /**
     * Unscaled pixel size; the paint multiplies it by scale below.
     */
    private val textSize = dpToPx(15)
    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        color = textColor
        textAlign = Paint.Align.CENTER
        textSize = this@TabIndicator.textSize * scale
        typeface = context.loadFont()
    }
    private val indicatorPaint = Paint().apply {
        isAntiAlias = true
        color = indicatorColor
        style = Paint.Style.FILL
    }
    /**
     * Read once at construction; later label changes do not alter the text size, so it stays
     * valid.
     */
    private val textDescent = textPaint.descent()
    private val horizontalPadding = dpToPx(16)
    private val indicatorPadding = dpToPx(8)
    private val verticalPadding = dpToPx(8)
    private val cornerRadius = dpToPx(4)
    private var maxLabelWidth: Int = 0
    private var maxLabelHeight: Int = 0
    @get:JvmName("indicatorWidthValue") @set:JvmName("indicatorWidthValue") var indicatorWidth = 0
    private var indicatorHeight = 0

    /**
     * AccelerateInterpolator(1.5f) eases as t cubed, so a raw 0.5 becomes 0.125. The fade
     * therefore starts slowly and finishes fast.
     */
    private var state by Delegates.observable( 0f) { _, _, newValue ->
        interpolatedState = interpolator.getInterpolation(newValue)
        invalidate()
    }

    private var interpolatedState = 0f

    private val animationDuration = 150L

    private val interpolator = AccelerateInterpolator(1.5f)
    private val hideAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        addUpdateListener(::onHideUpdate)
        duration = animationDuration
    }
    private val showAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener(::onShowUpdate)
        duration = animationDuration
    }

    init {
        measureLabels()
    }

    /**
     * Bounds come from the already scaled paint, so the label sizes need no further scaling. With
     * density 2 and scale 1, a widest label of 100 px gives a width of 100 + (64 + 32) = 196 px.
     * Height adds four 8 dp paddings to the tallest label. An empty list leaves both maxima at 0.
     */
    private fun measureLabels() {
        val rect = Rect()
        val labelSizes = labels.map {
            textPaint.getTextBounds(it, 0, it.length, rect)
            rect.width() to rect.height()
        }
        maxLabelWidth =
            labelSizes.map { it.first }.maxOrNull() ?: 0
        maxLabelHeight =
            labelSizes.map { it.second }.maxOrNull() ?: 0
        indicatorWidth =
            (maxLabelWidth + ((horizontalPadding * 2) + (2 * verticalPadding)) * scale).toInt()
        indicatorHeight =
            (maxLabelHeight + ((indicatorPadding * 2) + (2 * verticalPadding)) * scale).toInt()
    }

    private fun dpToPx(dp: Int): Float {
        return context.resources.displayMetrics.density * dp
    }

    private fun onHideUpdate(animation: ValueAnimator) {
        state = animation.animatedValue as Float
    }

    private fun onShowUpdate(animation: ValueAnimator) {
        state = animation.animatedValue as Float
    }

    fun draw(
        canvas: Canvas,
        index: Int,
        centerY: Float,
        startX: Float
    ) {

        // Colours are reapplied on every draw, so the colour setters take effect on the next
        // frame.
        indicatorPaint.color = IndicatorShape.applyAlpha(indicatorColor, interpolatedState)
        textPaint.color = IndicatorShape.applyAlpha(textColor, interpolatedState)
        // The pill is inset by verticalPadding on both sides of the slot, which is indicatorWidth
        // wide. The label is centred in that full slot.
        val left = startX + (verticalPadding * scale)
        val top = centerY - maxLabelHeight / 2f - indicatorPadding * scale
        val right = left + indicatorWidth - (2 * verticalPadding * scale)
        val bottom = centerY + maxLabelHeight / 2f + indicatorPadding * scale
        // While appearing, the indicator grows from its center
        val insets = if (showAnimator.isRunning) {
            // At progress 0.5 each side moves in by a quarter of indicatorWidth and
            // indicatorHeight.
            indicatorWidth * (1 - interpolatedState) / 2f to indicatorHeight * (1 - interpolatedState) / 2f
        } else {
            0f to 0f
        }
        val xInset = insets.first
        val yInset = insets.second

        canvas.drawPath(
            IndicatorShape.roundedRectPath(
                left + xInset,
                top + yInset,
                right - xInset,
                bottom - yInset,
                cornerRadius * scale,
                cornerRadius * scale,
                false
            ),
            indicatorPaint
        )
        // index must be a valid position in labels. The baseline is shifted down by half the
        // tallest label and up by the descent, so the text sits centred on centerY.
        canvas.drawText(
            labels[index],
            startX + (indicatorWidth / 2f),
            centerY - textDescent + (maxLabelHeight / 2f),
            textPaint
        )
    }

    /**
     * The explicit getters and setters share JVM names with the property accessors; the JvmName
     * annotations move the accessors so both can exist.
     */
    fun getIndicatorColor() = indicatorColor

    fun getIndicatorWidth() = indicatorWidth

    fun getTextColor() = textColor

    fun setIndicatorColor(color: Int) {
        indicatorColor = color
    }

    fun setTextColor(color: Int) {
        textColor = color
    }

    /**
     * Re-measures so the pill size follows the new labels. No redraw is requested here.
     */
    fun setLabels(labels: List<String>) {
        this.labels = labels
        measureLabels()
    }

    // Shows the indicator and schedules hiding it again after a delay
    fun startAnimation() {
        // Returns early once the show animator has started.
        if (showAnimator.isStarted) return
        // Cancels a hide that is already fading, restarts the show from fully hidden, and queues
        // the hide for after the show plus 1500 ms.
        if (hideAnimator.isRunning) {
            hideAnimator.cancel()
            showAnimator.start()
            hideAnimator.startDelay = animationDuration + 1500
            hideAnimator.start()
        } else if (hideAnimator.isStarted) {
            hideAnimator.cancel()
            hideAnimator.startDelay = 1500
            hideAnimator.start()
        } else {
            // Both animators are idle here, so the hide begins 150 + 1500 = 1650 ms after the show
            // starts.
            showAnimator.start()
            hideAnimator.startDelay = animationDuration + 1500
            hideAnimator.start()
        }
    }
}
