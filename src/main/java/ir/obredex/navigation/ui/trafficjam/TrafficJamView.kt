/*
 * Lays out three children: a shadowed background, a TrafficJamProgressView bar and a bullet title
 * that follows the bar's thumb. Construction reads the title attributes, then orientation and
 * progress. It pads the bar along its long axis and points the bullet's arrow toward the bar, Top
 * when horizontal and Left when vertical. onMeasure measures the children first, since both it and
 * onLayout depend on the bullet's measured size. onLayout places the background and bar at the
 * origin, then sets the bullet beside the bar, centred on the thumb and clamped to the view's
 * bounds.
 */
package ir.obredex.navigation.ui.trafficjam

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import app.bullet.BulletTitleView
import ir.obredex.navigation.ui.trafficjam.Orientation.Horizontal
import ir.obredex.navigation.ui.trafficjam.Orientation.Vertical
import ir.obredex.R
import app.ui.shadow.RoundedShadowView
import app.theme.getThemeColor

/**
 * Defines a view with the ability to visualize an amount of progress as universal progress bar
 * does. Including a label which can be filled with a title of your choice.
 */
class TrafficJamView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

  /**
   * Children are added in this order in init, so the background is drawn under the bar and the
   * bullet on top of both.
   */
  private val background = RoundedShadowView(context)
  private val progressBar = TrafficJamProgressView(context)
  private val bullet = BulletTitleView(context)

  /**
   * barThickness is read from the same dimension the progress bar uses for its measured thickness,
   * so this layout's cross size matches the bar.
   */
  private val edgePadding = resources.getDimensionPixelSize(R.dimen.edgePadding)
  private val bulletMargin = resources.getDimensionPixelSize(R.dimen.bulletMargin)
  private val barPadding = resources.getDimensionPixelSize(R.dimen.barPadding)
  private val barThickness = resources.getDimensionPixelSize(R.dimen.barThickness)

  init {
    // Label view attributes
    val titleAttrs = context.theme
      .obtainStyledAttributes(attrs, R.styleable.TrafficJamView, 0, 0)
    // Each side's title padding falls back to the general titleTextPadding value, which itself
    // defaults to 0.
    try {
      // We pass the defined title text to the underlying title view.
      bullet.setTitle(titleAttrs.getText(R.styleable.Title_titleText))
      val textPadding =
        titleAttrs.getDimensionPixelOffset(R.styleable.Title_titleTextPadding, 0)
      bullet.setMargins(
        titleAttrs.getDimensionPixelOffset(R.styleable.Title_titleTextPaddingLeft, textPadding),
        titleAttrs.getDimensionPixelOffset(R.styleable.Title_titleTextPaddingTop, textPadding),
        titleAttrs.getDimensionPixelOffset(R.styleable.Title_titleTextPaddingRight, textPadding),
        titleAttrs.getDimensionPixelOffset(R.styleable.Title_titleTextPaddingBottom, textPadding)
      )
    } finally {
      titleAttrs.recycle()
    }

    // Styled attributes
    val styledAttrs = context.theme
      .obtainStyledAttributes(attrs, R.styleable.TrafficJamProgressView, 0, 0)
    // Orientation must be set before the arrow position and the padding below, since both read it
    // back from the progress bar.
    try {
      progressBar.orientation = Orientation.fromValue(
        styledAttrs.getInt(R.styleable.TrafficJamProgressView_orientation, 0)
      )
      bullet.setArrowPosition(
        if (progressBar.orientation == Horizontal) BulletView.ArrowPosition.Top
        else BulletView.ArrowPosition.Left)
      // Progress is stored only on the progress bar, and onLayout reads it from there to place the
      // bullet.
      setProgress(styledAttrs.getInt(R.styleable.TrafficJamProgressView_progress, 0))
    } finally {
      styledAttrs.recycle()
    }

    // Padding goes on the bar's long axis only, so the line ends barPadding + edgePadding in from
    // each end; onLayout uses the same sum to find the thumb.
    val padV = when (progressBar.orientation) {
      Horizontal -> 0
      Vertical -> barPadding + edgePadding
    }

    val padH = when (progressBar.orientation) {
      Horizontal -> barPadding + edgePadding
      Vertical -> 0
    }

    progressBar.setPadding(padH, padV, padH, padV)
    bullet.setBulletBackgroundColor(
      getThemeColor(
        context,
        R.attr.bulletBackgroundColor
      )
    )
    bullet.setTitleAppearance(
      R.style.bulletTitle
    )

    // Add the background, progressBar and label views.
    addView(background)
    addView(progressBar)
    addView(bullet)
  }

  override fun onLayout(
    changed: Boolean,
    l: Int,
    t: Int,
    r: Int,
    b: Int
  ) {
    // The background and bar span the full length along the long axis and barThickness across it.
    val w = when (progressBar.orientation) {
      Horizontal -> width
      Vertical -> barThickness
    }

    val h = when (progressBar.orientation) {
      Horizontal -> barThickness
      Vertical -> height
    }

    // Background and bar start at 0,0
    background.layout(0, 0, w, h)
    progressBar.layout(0, 0, w, h)

    when (progressBar.orientation) {
      Horizontal -> {
        // Get the x position of the progress bar which is then used to calculate the thumb
        // position. It is moved towards left or right direction to be at the center of the thumb.
        val barWidth =
          (width - (barPadding * 2) - (edgePadding * 2))
        // This uses integer arithmetic: with width 500, barPadding 10 and edgePadding 5, barWidth
        // is 470, and progress 50 gives x = 5 + 10 + 235 = 250, the thumb centre.
        val x = edgePadding + barPadding + barWidth * progressBar.progress / 100

        // The top sits bulletMargin below the bar minus twice edgePadding, the same offset
        // onMeasure adds to the height, so the bullet's bottom meets the measured height.
        val eTop = barThickness + bulletMargin - edgePadding * 2
        val eBottom = eTop + bullet.measuredHeight

        // The bullet is centred on x, then shifted back inside the view if it crosses an edge: a
        // 100-wide bullet at x 20 gets eLeft 0 and eRight 100. If the bullet is wider than the
        // view, the left clamp wins.
        var eLeft = x - bullet.measuredWidth / 2
        var eRight = eLeft + bullet.measuredWidth
        if (eLeft < 0) {
          eLeft = 0
          eRight = bullet.measuredWidth
        } else if (eRight > width) {
          eRight = width
          eLeft = eRight - bullet.measuredWidth
        }
        bullet.layout(eLeft, eTop, eRight, eBottom)
      }
      Vertical -> {
        val barHeight =
          (height - (barPadding * 2) - (edgePadding * 2))
        // The term is inverted because vertical progress grows upward: with height 500, barPadding
        // 10, edgePadding 5 and progress 25, y = 15 + 470 * 75 / 100 = 15 + 352 = 367.
        val y = edgePadding + barPadding + barHeight * (100 - progressBar.progress) / 100
        val eLeft = barThickness + bulletMargin - edgePadding * 2
        val eRight = eLeft + bullet.measuredWidth
        // Same centring and edge clamping as in the horizontal case, applied along y.
        var eTop = y - bullet.measuredHeight / 2
        var eBottom = eTop + bullet.measuredHeight
        if (eTop < 0) {
          eTop = 0
          eBottom = bullet.measuredHeight
        } else if (eBottom > height) {
          eBottom = height
          eTop = eBottom - bullet.measuredHeight
        }
        bullet.layout(eLeft, eTop, eRight, eBottom)
      }
    }
  }

  override fun onMeasure(
    widthMeasureSpec: Int,
    heightMeasureSpec: Int
  ) {
    // Make sure to measure each view preemptively.
    measureChildren(widthMeasureSpec, heightMeasureSpec)

    // The sums below read the children's measured sizes, set by measureChildren. The long axis
    // takes the parent's size. The cross axis is bar thickness plus bullet size plus bulletMargin
    // minus twice edgePadding, which matches where onLayout puts the bullet.
    when (progressBar.orientation) {
      Horizontal ->
        setMeasuredDimension(
          resolveSizeAndState(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            widthMeasureSpec,
            0
          ),
          resolveSizeAndState(
            progressBar.measuredHeight + bullet.measuredHeight + bulletMargin - edgePadding * 2,
            heightMeasureSpec,
            0
          )
        )
      Vertical ->
        setMeasuredDimension(
          resolveSizeAndState(
            progressBar.measuredWidth + bullet.measuredWidth + bulletMargin - edgePadding * 2,
            widthMeasureSpec,
            0
          ),
          resolveSizeAndState(
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec),
            heightMeasureSpec,
            0
          )
        )
    }
  }

  /** Set the progress amount. The range of the progress passed in here has to be between [0,100]. */
  fun setProgress(value: Int) {
    // The bar redraws itself, but the bullet only moves on the next layout pass, because onLayout
    // alone positions it.
    progressBar.progress = value
  }

  fun setTitle(title: CharSequence?) {
    bullet.setTitle(title)
  }
}
