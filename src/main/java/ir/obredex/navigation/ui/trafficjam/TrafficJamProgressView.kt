/*
 * Draws a progress line split at a thumb point. The part before the thumb uses the progress color
 * and the rest uses the remaining color. Orientation and progress are read from styled attributes
 * at construction, and each setter redraws the view. onMeasure fixes the cross-axis size to the
 * bar thickness, and onDraw picks the horizontal or vertical routine from the orientation.
 * Horizontal progress runs left to right, and vertical progress runs bottom to top.
 */
package ir.obredex.navigation.ui.trafficjam

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ir.obredex.navigation.ui.trafficjam.Orientation.Horizontal
import ir.obredex.navigation.ui.trafficjam.Orientation.Vertical
import ir.obredex.R
import app.theme.getThemeColor

/**
 * Defines a view with the ability to visualize an amount of progress as universal progress bar
 * does.
 */
class TrafficJamProgressView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : View(context, attrs, defStyle) {

  /** Set orientation of the view.  */
  internal var orientation: Orientation =
    Horizontal
    set(value) {
      field = value
      invalidate()
    }

  // The cast to Drawable throws if the resource lookup returns null.
  private val thumb = ContextCompat.getDrawable(context, R.drawable.thumb) as Drawable
  private val thumbSize = resources.getDimension(R.dimen.thumbSize)

  private val progressPaint =
    Paint().apply {
      style = Paint.Style.FILL
      color =
        getThemeColor(
          context,
          R.attr.progressColor
        )
      // Stroke width and round caps set the thickness and end shape of the lines drawn with
      // drawLine.
      strokeWidth = resources.getDimension(R.dimen.lineWidth)
      strokeCap = Paint.Cap.ROUND
    }
  private val remainingPaint =
    Paint(progressPaint).apply {
      color =
        getThemeColor(
          context,
          R.attr.remainingColor
        )
    }

  private val thickness = resources.getDimensionPixelSize(R.dimen.barThickness)

  /**
   * Set the progress amount. The range of the progress passed in here has to be between
   * `0` and `100`.
   */
  var progress: Int = 0
    set(value) {
      field = value
      invalidate()
    }

  init {
    val trafficJamAttrs =
      context.theme
        .obtainStyledAttributes(attrs, R.styleable.TrafficJamProgressView, 0, 0)

    // Absent attributes default to 0, which gives Horizontal orientation and zero progress. An
    // orientation value other than 0 or 1 makes fromValue throw.
    try {
      // Styled attributes
      orientation = Orientation.fromValue(
        trafficJamAttrs.getInt(R.styleable.TrafficJamProgressView_orientation, 0)
      )
      progress = trafficJamAttrs.getInt(R.styleable.TrafficJamProgressView_progress, 0)
    } finally {
      // Recycling in finally releases the typed array even when reading an attribute throws.
      trafficJamAttrs.recycle()
    }
  }

  /**
   * Custom draw the progress bar.
   *
   * @param canvas canvas used to draw view on screen
   */
  override fun onDraw(canvas: Canvas) {
    // Any orientation that is not Horizontal is drawn vertically.
    if (orientation == Horizontal) drawHorizontal(canvas) else drawVertical(canvas)
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int
  ) {
    // Only the long axis follows the parent's measure spec; the other axis is always the bar
    // thickness in pixels, whatever the spec says.
    when (orientation) {
      Horizontal -> setMeasuredDimension(
        getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
        thickness
      )
      Vertical -> setMeasuredDimension(
        thickness,
        getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
      )
    }
  }

  private fun drawHorizontal(canvas: Canvas) {
    val centerY = height / 2f
    val lineStartX = paddingLeft.toFloat()
    val lineEndX = (width - paddingRight).toFloat()
    // Progress is a percentage of the padded line length: with paddingLeft 10, width 210 and
    // paddingRight 10, progress 25 puts the thumb at 10 + 25 * 190 / 100 = 57.5.
    val thumbX = lineStartX + progress * (lineEndX - lineStartX) / 100

    canvas.drawLine(lineStartX, centerY, thumbX, centerY, progressPaint)
    canvas.drawLine(thumbX, centerY, lineEndX, centerY, remainingPaint)

    // The thumb is a square of thumbSize centred on the thumb point, with its bounds truncated to
    // Int.
    thumb.setBounds(
      (thumbX - (thumbSize) / 2).toInt(),
      (centerY - thumbSize / 2).toInt(),
      (thumbX + thumbSize / 2).toInt(),
      (centerY + thumbSize / 2).toInt()
    )
    // Only the horizontal bar rotates the thumb 90 degrees about its centre; save and
    // restoreToCount keep the rotation from affecting later drawing.
    val saved = canvas.save()
    canvas.rotate(90f, thumbX, centerY)
    thumb.draw(canvas)
    canvas.restoreToCount(saved)
  }

  private fun drawVertical(canvas: Canvas) {
    val centerX = width / 2f
    val startY = paddingTop.toFloat()
    val endY = (height - paddingBottom).toFloat()
    // Measured up from the bottom: progress 0 puts the thumb at endY and 100 at startY, so startY
    // 0, endY 200 and progress 25 give 150.
    val thumbY = endY - progress * (endY - startY) / 100

    // The remaining part is above the thumb and the progress part below it, the reverse of the
    // horizontal order.
    canvas.drawLine(centerX, startY, centerX, thumbY, remainingPaint)
    canvas.drawLine(centerX, thumbY, centerX, endY, progressPaint)

    thumb.setBounds(
      (centerX - (thumbSize) / 2).toInt(),
      (thumbY - thumbSize / 2).toInt(),
      (centerX + thumbSize / 2).toInt(),
      (thumbY + thumbSize / 2).toInt()
    )
    // Unlike in the horizontal case, the thumb is drawn unrotated.
    thumb.draw(canvas)
  }
}
