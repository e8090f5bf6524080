package ir.obredex.navigation.ui.trafficjam

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.geometry.CalloutPathFactory
import ir.obredex.navigation.ui.trafficjam.BulletView.ArrowPosition.Bottom
import ir.obredex.navigation.ui.trafficjam.BulletView.ArrowPosition.Left
import ir.obredex.navigation.ui.trafficjam.BulletView.ArrowPosition.Right
import ir.obredex.navigation.ui.trafficjam.BulletView.ArrowPosition.Top
import ir.obredex.R

/**
 * A bullet-shaped view with a shadow and an optional arrow on one of its sides.
 */
class BulletView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : View(context, attrs, defStyle) {

  /**
   * Specify the position of the bullet's arrow, if there is one.
   */
  var arrowPosition: ArrowPosition = ArrowPosition.Left

  /**
   * Set whether or not the arrow should be visible.
   */
  var arrowVisible: Boolean = true
    set(value) {
      // Both paths already exist, so toggling only needs a redraw, not a new layout.
      field = value
      invalidate()
    }

  // Color of the bullet's shadow.
  private val shadowColor: Int = ContextCompat.getColor(context, R.color.bulletShadowColor)

  // Define shadow blur radius, x and y offsets.
  private var shadowRadius: Float = resources.getDimension(R.dimen.bulletShadowRadius)
  private val shadowDx: Float = resources.getDimension(R.dimen.bulletShadowDx)
  private val shadowDy: Float = resources.getDimension(R.dimen.bulletShadowDy)

  // Define bullet container radius.
  private var cornerRadius: Float = resources.getDimension(R.dimen.bulletCornerRadius)

  // Define bullet arrow size.
  private var arrowSize: Float = resources.getDimension(R.dimen.bulletArrowSize)

  // Paths of the bullet with and without the arrow.
  private var filledPath: Path? = null
  private var outlinePath: Path? = null

  // Paint used to draw the shadow and filled path in the background.
  private val paint = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.FILL
    setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
  }

  init {
    // Software layer so that the shadow layer of the paint is drawn.
    setLayerType(LAYER_TYPE_SOFTWARE, paint)

    // Read the view attributes.
    val bulletAttrs = context.theme
      .obtainStyledAttributes(
        attrs,
        R.styleable.BulletView, 0, 0
      )

    try {
      // Paths are built from arrowPosition only in onSizeChanged, so a later change here has no
      // effect until the next size change.
      arrowPosition = ArrowPosition.fromValue(
        bulletAttrs
          .getInt(
            R.styleable.BulletView_arrowPosition,
            Left.value
          )
      )
      cornerRadius =
        bulletAttrs.getDimension(R.styleable.BulletView_cornerRadius, cornerRadius)
      shadowRadius =
        bulletAttrs.getDimension(R.styleable.BulletView_shadowRadius, shadowRadius)
      paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
      arrowSize = bulletAttrs.getDimension(R.styleable.BulletView_arrowSize, arrowSize)
      setBulletBackgroundColor(
        bulletAttrs.getColor(R.styleable.BulletView_backgroundColor, Color.BLACK)
      )
    } finally {
      // Recycled in finally so the TypedArray is released even when fromValue throws for an
      // unknown arrowPosition.
      bulletAttrs.recycle()
    }
  }

  override fun onDraw(canvas: Canvas) {
    // Both paths are set only in onSizeChanged, so drawing assumes the view has been sized at
    // least once. Otherwise the !! throws.
    val path: Path = if (arrowVisible) filledPath!! else outlinePath!!
    canvas.drawPath(path, paint)
  }

  override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
    // Compute some geometry bounds
    val left = shadowRadius - shadowDx
    val top = shadowRadius - shadowDy
    val right = xNew - shadowRadius - shadowDx
    val bottom = yNew - shadowRadius - shadowDy
    // Arrow anchor passed to the callout path. A side arrow sits arrowSize in from that edge. A
    // top or bottom arrow is centred horizontally, less the offset: width 100 and dx 2 give 49.
    val centerX = when (arrowPosition) {
      Right -> right - arrowSize
      Left -> left + arrowSize
      Top, Bottom -> (xNew - shadowDx) / 2
    }
    val centerY = when (arrowPosition) {
      Top -> top + arrowSize
      Bottom -> bottom - arrowSize
      Right, Left -> (yNew - shadowDy) / 2
    }
    // The body shrinks by arrowSize on the arrow's side to leave room for the arrow.
    val filledLeft = left + if (arrowPosition == Left) arrowSize else 0F
    val filledTop = top + if (arrowPosition == Top) arrowSize else 0F
    val filledRight = right - if (arrowPosition == Right) arrowSize else 0F
    val filledBottom = bottom - if (arrowPosition == Bottom) arrowSize else 0F

    // Define paths with some inputs.
    filledPath = CalloutPathFactory.buildCalloutPath(
      xNew, yNew,
      filledLeft, filledTop, filledRight, filledBottom,
      cornerRadius, cornerRadius, centerX, centerY, arrowSize
    )
    // Same insets as the filled path, so hiding the arrow leaves the body where it was.
    val borderlessLeft = left + if (arrowPosition == Left) arrowSize else 0F
    val borderlessTop = top + if (arrowPosition == Top) arrowSize else 0F
    val borderlessRight = right - if (arrowPosition == Right) arrowSize else 0F
    val borderlessBottom = bottom - if (arrowPosition == Bottom) arrowSize else 0F
    outlinePath = CalloutPathFactory.buildRoundedRectPath(
      borderlessLeft,
      borderlessTop,
      borderlessRight,
      borderlessBottom,
      cornerRadius,
      cornerRadius
    )
  }

  /**
   * Sets the bullet's [backgroundColor].
   */
  fun setBulletBackgroundColor(backgroundColor: Int) {
    paint.color = backgroundColor
    invalidate()
  }

  enum class ArrowPosition(val value: Int) {
    Left(0),
    Top(1),
    Right(2),
    Bottom(3);

    companion object {
      /**
       * Throws NoSuchElementException for any value other than 0 to 3.
       */
      fun fromValue(value: Int) = values().first { it.value == value }
    }
  }
}
