/*
 * Lays out its children as a vertical list inside a rounded, shadowed pill that animates between a
 * collapsed form, where every child is stacked at the top and only the selected one stays opaque,
 * and a fully expanded list. A single float state drives everything: each change passes through
 * the interpolator into expansion, which onMeasure, onLayout and onDraw read to size the view,
 * place children and fade the highlight. Taps toggle expansion through animateExpansion and, when
 * fully open, pick the tapped item. A tap-driven expansion schedules an automatic collapse three
 * seconds after it ends, and outside touches also collapse it.
 */
package ir.obredex.boom.view.fab

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import ir.obredex.R
import drawing.IndicatorShape
import ir.obredex.boom.view.OutsideTouchDispatcherLayout
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ui.tabs.TabIndicator

class ExpandableFabLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  ViewGroup(context, attrs, defStyleAttr), OutsideTouchDispatcherLayout.OnOutsideTouchListener {

  // Called only when a tap changes the selection; setSelectedItemIndex does not invoke it.
  var onSelectedItemChanged: ((Int) -> Unit)? = null

  // Top of each child at full expansion, filled by onMeasure with one entry per child, GONE ones
  // included, so indices match child indices.
  private val itemTops = mutableListOf<Int>()
  private var selectedIndex = 0

  // Four density-independent pixels in whole pixels, used as the gap around the pill and as the
  // shadow radius.
  private val margin = (context.resources.displayMetrics.density * 4).toInt()

  private var shadowColor = Color.argb(28, 0, 0, 0) // 0.1 black
  private var dimColor = Color.argb(10, 0, 0, 0) // 0.04 black

  private val backgroundPaint =
    Paint().apply {
      isAntiAlias = true
      color = Color.WHITE
      style = Paint.Style.FILL
      // Inside apply, this is the paint, so the whole view gets a software layer drawn with it,
      // and the shadow layer set in init is drawn around the filled outline.
      setLayerType(LAYER_TYPE_SOFTWARE, this)
    }

  private val shadowPaint =
    Paint().apply {
      isAntiAlias = true
      style = Paint.Style.FILL
    }

  private val autoCollapseTask =
    Runnable {
      collapseIfNotExpanded()
    }
  // True while the next call to animateExpansion will expand; each call flips it.
  private var expanded = true

  private val interpolator = AccelerateInterpolator(1.5f)

  private var expansion = 1f

  private val stateObserver =
    object : ObservableProperty<Float>(1f) {
      override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
        // AccelerateInterpolator with factor 1.5 raises state to the power 3, so state 0.5 gives
        // expansion 0.125 and items start moving slowly; the highlight alpha and a relayout follow
        // every change.
        expansion = interpolator.getInterpolation(newValue)
        shadowPaint.color = IndicatorShape.applyAlpha(dimColor, expansion)
        requestLayout()
        // Replays the label animation once the list reaches full expansion.
        if (newValue == 1f) labels.startAnimation()
      }
    }

  private var state by stateObserver

  private val animationListener =
    ValueAnimator.AnimatorUpdateListener {
      state = it.animatedValue as Float
    }

  private var collapseAnimator: ValueAnimator? = null
  private var expandAnimator: ValueAnimator? = null

  private var outlinePath = Path()

  private val labels =
    TabIndicator(emptyList(), Color.WHITE, Color.BLACK, 1f, context) {
      invalidate()
    }

  private val side: Side

  private val gestureDetector: GestureDetector

  init {
    val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandableFabLayout, 0, 0)
    try {
      side = Side.fromValue(typedArray.getInt(R.styleable.ExpandableFabLayout_side, 0))

      labels.setLabels(
        typedArray.getTextArray(R.styleable.ExpandableFabLayout_labels)
          ?.map { text -> text.toString() }.orEmpty()
      )

      backgroundPaint.color = typedArray.getColor(R.styleable.ExpandableFabLayout_backgroundColor, backgroundPaint.color)
      labels.indicatorColor = typedArray.getColor(R.styleable.ExpandableFabLayout_indicatorColor, labels.indicatorColor)
      labels.textColor = typedArray.getColor(R.styleable.ExpandableFabLayout_textColor, labels.textColor)
      shadowColor = typedArray.getColor(R.styleable.ExpandableFabLayout_shadowColor, shadowColor)
      dimColor = typedArray.getColor(R.styleable.ExpandableFabLayout_dimColor, dimColor)
    } finally {
      typedArray.recycle()
    }

    // The shadow blur radius equals margin, the same gap onMeasure keeps around the pill.
    backgroundPaint.setShadowLayer(margin.toFloat(), 0f, 0f, shadowColor)
    // Starts collapsed while expanded is still true, so the first tap expands; the next call does
    // nothing because selectedIndex is already 0.
    state = 0f
    setSelectedItemIndex(0)

    setWillNotDraw(false)

    gestureDetector =
      GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
          // Replays the labels only when no expansion animation is in progress.
          if (state == 0f || state == 1f) labels.startAnimation()
        }

        override fun onSingleTapUp(event: MotionEvent): Boolean {
          // itemTops hold full-expansion positions, which match where children actually sit only
          // when state is 1.
          if (state == 1f) {
            // While fully expanded, select the tapped item.
            for (i in itemTops.indices) {
              if (event.y >= itemTops[i] && event.y < itemTops[i] + getChildAt(i).measuredHeight) {
                setSelectedIndex(i, onSelectedItemChanged)
                break
              }
            }
          }
          // Every tap toggles: on a collapsed list it expands and schedules auto-collapse, on an
          // open list it selects and then collapses.
          animateExpansion(true)
          return true
        }
      })
  }

  private fun getItemY(index: Int): Float {
    // Interpolates from the shared collapsed top to the item's full-expansion top; with paddingTop
    // 0, margin 8 and itemTops[2] 104, expansion 0.5 gives 8 + 96 * 0.5 = 56.
    return paddingTop + margin + (itemTops[index] - paddingTop - margin) * expansion
  }

  private fun collapseIfNotExpanded() {
    if (!expanded) collapse()
  }

  // Builds a shape from a rectangle plus, when asked, a circle of half the width at the top or
  // bottom end, giving rounded caps; left 16 and right 116 give radius 50 with the top circle
  // centred at top + 50. Each piece is clipped to the container bounds through a Region, so the
  // returned boundary never extends past the view.
  private fun buildOutlinePath(
    containerWidth: Int,
    containerHeight: Int,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    withTopRadius: Boolean,
    withBottomRadius: Boolean,
  ): Path {
    val width = right - left
    val radius = width / 2f
    val xCenter = (right + left) / 2f

    val path = Path()

    val rectTop = if (withTopRadius) top + radius else top
    val rectBottom = if (withBottomRadius) bottom - radius else bottom
    val middleRect = RectF(left, rectTop, right, rectBottom)
    // Create containing region
    val containerRegion = Region(0, 0, containerWidth, containerHeight)
    val pathsToClip = arrayListOf<Path>()

    path.addRect(middleRect, Path.Direction.CW)
    pathsToClip.add(path)

    // Start with only the parts of the rectangle that are inside the container region
    val shapeRegion = Region()
    shapeRegion.setPath(path, containerRegion)

    if (withTopRadius) {
      val circle = Path()
      circle.addCircle(xCenter, top + radius, radius, Path.Direction.CW)

      // Add only the parts that are inside the container region
      val topCircleRegion = Region().apply { setPath(circle, containerRegion) }
      shapeRegion.op(topCircleRegion, Region.Op.UNION)
    }

    if (withBottomRadius) {
      val circle = Path()
      circle.addCircle(xCenter, bottom - radius, radius, Path.Direction.CW)
      pathsToClip.add(circle)

      // Add only the parts that are inside the container region
      val bottomCircleRegion = Region().apply { setPath(circle, containerRegion) }
      shapeRegion.op(bottomCircleRegion, Region.Op.UNION)
    }
    // Return the border of region as a Path – obviously excluding the parts outside
    return shapeRegion.boundaryPath
  }

  // Starts from the current state so a reversal mid-animation continues from where the list is;
  // each frame writes state through animationListener.
  private fun createStateAnimator(start: Float, end: Float): ValueAnimator {
    val animator = ValueAnimator.ofFloat(start, end)
    animator.addUpdateListener(animationListener)
    animator.duration = 200
    return animator
  }

  private fun updateItemAlphas() {
    for (i in 0 until childCount) {
      // Unselected items fade with expansion, so when collapsed only the selected item is visible.
      getChildAt(i).alpha = if (i == selectedIndex) 1f else expansion
    }
  }

  private fun setSelectedIndex(index: Int, listener: ((Int) -> Unit)?) {
    // A repeated index is ignored, so the listener fires only on a real change.
    if (index != selectedIndex) {
      selectedIndex = index
      updateItemAlphas()
      listener?.invoke(selectedIndex)
    }
  }

  private fun animateExpansion(animateCollapse: Boolean) {
    if (expanded) {
      // Cancelling the opposite animator keeps two animators from writing state at once.
      collapseAnimator?.cancel()
      expandAnimator = createStateAnimator(state, 1f)
      if (animateCollapse) {
        expandAnimator?.addListener(object : Animator.AnimatorListener {
          override fun onAnimationRepeat(animator: Animator) {}

          override fun onAnimationEnd(animator: Animator) {
            // A cancelled animator also reaches onAnimationEnd, so a cancelled expansion still
            // schedules this.
            postDelayed(autoCollapseTask, 3_000)
          }

          override fun onAnimationCancel(animator: Animator) {}

          override fun onAnimationStart(animator: Animator) {}
        })
      }
      expandAnimator?.start()
    } else {
      expandAnimator?.cancel()
      // Dropping a pending auto-collapse keeps it from closing a list that is re-expanded within
      // three seconds.
      removeCallbacks(autoCollapseTask)
      collapseAnimator = createStateAnimator(state, 0f)
      collapseAnimator?.start()
    }
    expanded = !expanded
  }

  fun collapse() {
    // Runs the same toggle as a tap without scheduling auto-collapse, so it collapses only while
    // the expanded flag is false.
    animateExpansion(false)
  }

  override fun onOutsideTouch(ev: MotionEvent) {
    collapseIfNotExpanded()
  }

  override fun onDraw(canvas: Canvas) {
    // The pill from onMeasure is drawn first, then the dim highlight over the selected row, then
    // the labels on top.
    canvas.drawPath(outlinePath, backgroundPaint)

    // The highlight spans the item column, leaving out the outer margin and the indicator strip on
    // its side.
    val left =
      when (side) {
        Side.Left -> margin + labels.indicatorWidth
        Side.Right -> margin
      }
    val right =
      when (side) {
        Side.Left -> width
        Side.Right -> width - margin
      } - when (side) {
        Side.Left -> margin
        Side.Right -> labels.indicatorWidth
      }

    val top = getItemY(selectedIndex)
    val bottom = top + getChildAt(selectedIndex).measuredHeight
    // Rounded ends only where the selected row touches the pill's own rounded top or bottom;
    // shadowPaint alpha follows expansion, so the highlight vanishes when collapsed.
    canvas.drawPath(
      buildOutlinePath(
        width,
        height,
        left.toFloat(),
        top,
        right.toFloat(),
        bottom,
        withTopRadius = selectedIndex == 0,
        withBottomRadius = selectedIndex == childCount - 1
      ),
      shadowPaint
    )

    // Labels are drawn at the selected row's vertical centre, with x at the start of the indicator
    // strip.
    val centerY = top + getChildAt(selectedIndex).measuredHeight / 2f
    val centerX =
      when (side) {
        Side.Left -> 0
        Side.Right -> width - margin - labels.indicatorWidth
      }

    labels.draw(canvas, selectedIndex, centerY, centerX.toFloat())
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // Refreshed on every layout because each animation frame requests one with a new expansion.
    updateItemAlphas()

    // Width left for items after padding, both margins and the indicator strip; each child is
    // centred in it by half the leftover.
    val widthLimit = measuredWidth - paddingLeft - paddingRight - margin * 2 - labels.indicatorWidth

    for (i in 0 until childCount) {
      val child = getChildAt(i)
      if (child.visibility != View.GONE) {
        val extraWidth = widthLimit - child.measuredWidth

        val left =
          when (side) {
            Side.Left -> extraWidth / 2 + paddingLeft + margin
            Side.Right -> paddingLeft + margin
          } +
            when (side) {
              Side.Left -> labels.indicatorWidth
              Side.Right -> extraWidth / 2
            }
        val top = getItemY(i).toInt()
        child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Height depends on expansion, so each animation frame remeasures and rebuilds these tops.
    itemTops.clear()
    var yPosition = paddingTop + margin

    var itemWidth = 0
    var maxHeightSum = 0
    var maxHeightSumExtra = 0

    // Measure each child and place them in order
    measureChildren(widthMeasureSpec, heightMeasureSpec)

    for (i in 0 until childCount) {
      val child = getChildAt(i)
      // Added before the GONE check so indices stay aligned; a GONE child adds no height and
      // shares the next child's top.
      itemTops.add(yPosition)
      if (child.visibility != View.GONE) {
        itemWidth = itemWidth.coerceAtLeast(child.measuredWidth)
        maxHeightSumExtra = maxHeightSumExtra.coerceAtLeast(child.measuredHeight)
        val childHeight = child.measuredHeight
        maxHeightSum += childHeight
        yPosition += childHeight
      }
    }

    // Collapsed height keeps only the tallest child: three 48 px children give sum 144 and tallest
    // 48, so at expansion 0 the extra 96 is subtracted, leaving 48 plus padding and margins.
    val extraHeight = (maxHeightSum - maxHeightSumExtra) * (1 - expansion)
    val contentWidth = itemWidth + paddingLeft + paddingRight
    val itemHeight = maxHeightSum + (paddingTop + paddingBottom)
    val totalWidth = contentWidth + (margin * 2 + labels.indicatorWidth)
    val totalHeight = (itemHeight + (margin * 2 - extraHeight.toInt())).coerceAtLeast(suggestedMinimumHeight)

    setMeasuredDimension(
      resolveSizeAndState(
        totalWidth.coerceAtLeast(suggestedMinimumWidth),
        widthMeasureSpec,
        0
      ),
      resolveSizeAndState(
        totalHeight,
        heightMeasureSpec,
        0
      )
    )

    val left =
      when (side) {
        Side.Left -> margin + paddingLeft
        Side.Right -> margin
      } +
        when (side) {
          Side.Left -> labels.indicatorWidth
          Side.Right -> paddingLeft
        }
    val right = left + itemWidth

    // The background pill is rounded at both ends and spans from the top margin to the bottom
    // margin of the current measured height.
    outlinePath =
      buildOutlinePath(
        measuredWidth,
        measuredHeight,
        left.toFloat(),
        paddingTop + margin.toFloat(),
        right.toFloat(),
        (measuredHeight - margin - paddingBottom).toFloat(),
        withTopRadius = true,
        withBottomRadius = true
      )
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (side) {
      Side.Left -> {
        // Touches over the indicator strip are refused so they reach views behind this one.
        if (event.x < paddingLeft + margin + labels.indicatorWidth) return false
      }
      Side.Right -> {
        if (event.x > measuredWidth - paddingRight - margin - labels.indicatorWidth) return false
      }
    }
    return if (isEnabled) {
      // Every touch in the item area is consumed while enabled, even if the detector recognises no
      // gesture.
      gestureDetector.onTouchEvent(event)
      true
    } else false
  }

  // Selects without notifying onSelectedItemChanged.
  fun setSelectedItemIndex(index: Int) {
    setSelectedIndex(index, null)
  }
}
