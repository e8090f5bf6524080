/*
 * Draws a text title inside a bullet-shaped background whose arrow can point to one side, by
 * stacking a BulletView and a text view in a FrameLayout. The constructor reads two attribute sets
 * from XML, then adds the bullet first so the title is drawn over it. Each measure pass puts the
 * user margins, the padding and, on the arrow's side only, the arrow length into the title's
 * layout margins. It then measures the title and sizes both the bullet and this view to wrap it.
 */
package app.bullet

import resources.R
import ir.obredex.navigation.ui.trafficjam.BulletView
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

class BulletTitleView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * User-set title margins in pixels, not counting padding or arrow; onMeasure adds those on top
     * of these values.
     */
    private var marginLeft = 0
    private var marginTop = 0
    private var marginRight = 0
    private var marginBottom = 0
    /**
     * Float dimensions, so every sum built from them in onMeasure is truncated by toInt.
     */
    private val padding = resources.getDimension(R.dimen.bulletPadding)
    private val arrowLength = resources.getDimension(R.dimen.bulletArrowLength)
    private val titleView = AppCompatTextView(context, null, 0)
    private val bulletView = BulletView(context, null, 0)

    init {
        // The arrow position falls back to fromValue(0) and the background colour to black when
        // the attributes are absent. recycle runs in finally so the TypedArray is released even if
        // a read throws.
        context.theme.obtainStyledAttributes(
                attrs, R.styleable.bulletAttrs, defStyleAttr, 0)
                .apply {
                    try {
                        setArrowPosition(BulletView.ArrowPosition.fromValue(getInt(R.styleable.bulletAttrs_bulletArrowPosition, 0)))
                        setBulletBackgroundColor(getColor(R.styleable.bulletAttrs_bulletBackgroundColor, Color.BLACK))
                    } finally {
                        recycle()
                    }
                }
        context.theme.obtainStyledAttributes(
                attrs, R.styleable.titleAttrs, defStyleAttr, 0)
                .apply {
                    try {
                        setTitle(getText(R.styleable.titleAttrs_titleText))
                        // Each side falls back to titleMargin, which itself falls back to 0, so a
                        // single titleMargin sets all four sides and any per-side attribute
                        // overrides it.
                        val defaultTitleMargin = getDimensionPixelOffset(R.styleable.titleAttrs_titleMargin, 0)
                        val titleMarginLeft = getDimensionPixelOffset(R.styleable.titleAttrs_titleMarginLeft, defaultTitleMargin)
                        val titleMarginTop = getDimensionPixelOffset(R.styleable.titleAttrs_titleMarginTop, defaultTitleMargin)
                        val titleMarginRight = getDimensionPixelOffset(R.styleable.titleAttrs_titleMarginRight, defaultTitleMargin)
                        val titleMarginBottom = getDimensionPixelOffset(R.styleable.titleAttrs_titleMarginBottom, defaultTitleMargin)
                        setMargins(titleMarginLeft, titleMarginTop, titleMarginRight, titleMarginBottom)
                        setTitleAppearance(getResourceId(R.styleable.titleAttrs_titleAppearance, R.style.defaultTitleAppearance))
                    } finally {
                        recycle()
                    }
                }
        // These must be FrameLayout layout params because onMeasure casts to them and writes
        // margins into them.
        titleView.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
        addView(bulletView)
        addView(titleView)
    }

    /**
     * Only stores the values and requests layout; they reach the title's layout params in the next
     * onMeasure.
     */
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        marginLeft = left
        marginTop = top
        marginRight = right
        marginBottom = bottom
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val arrowPosition = bulletView.arrowPosition
        val lp = titleView.layoutParams as LayoutParams
        // Worked example: margin 4, padding 8, arrowLength 10 and arrow Left give title margins of
        // left 22, top 12, right 12 and bottom 12.
        val marginLeft = (this.marginLeft + padding + if (arrowPosition == BulletView.ArrowPosition.Left) {
            arrowLength
        } else {
            0f
        }).toInt()
        val marginTop = (this.marginTop + padding + if (arrowPosition == BulletView.ArrowPosition.Top) {
            arrowLength
        } else {
            0f
        }).toInt()
        val marginRight = (this.marginRight + padding + if (arrowPosition == BulletView.ArrowPosition.Right) {
            arrowLength
        } else {
            0f
        }).toInt()
        val marginBottom = (this.marginBottom + padding + if (arrowPosition == BulletView.ArrowPosition.Bottom) {
            arrowLength
        } else {
            0f
        }).toInt()
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        // Used space is 0 because measureChildWithMargins already subtracts the margins just
        // written to lp from the parent specs.
        measureChildWithMargins(titleView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        val arrowTargetWidth = if (arrowPosition == BulletView.ArrowPosition.Left || arrowPosition == BulletView.ArrowPosition.Right)
            arrowLength
        else
            0f
        val arrowTargetHeight = if (arrowPosition == BulletView.ArrowPosition.Top || arrowPosition == BulletView.ArrowPosition.Bottom)
            arrowLength
        else
            0f
        // Continuing the example with a 100x20 title: width is 100+4+4+16+10=134 and height is
        // 20+4+4+16+0=44. The arrow length is counted once, on the axis the arrow points along.
        val width = (titleView.measuredWidth + this.marginLeft + this.marginRight +
                padding * 2 + arrowTargetWidth).toInt()
        val height = (titleView.measuredHeight + this.marginTop + this.marginBottom +
                padding * 2 + arrowTargetHeight).toInt()
        // The bullet gets at most the full wrapped box, arrow included, so its drawing covers the
        // title, padding and margins.
        bulletView.measure(makeMeasureSpec(width, AT_MOST), makeMeasureSpec(height, AT_MOST))
        // resolveSizeAndState keeps the wrapped size unless the parent's spec is EXACTLY or a
        // smaller AT_MOST.
        setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, 0),
                View.resolveSizeAndState(height, heightMeasureSpec, 0))
    }

    /**
     * Only updates the bullet; the title margin for the new side is applied by this view's next
     * onMeasure.
     */
    fun setArrowPosition(position: BulletView.ArrowPosition) {
        bulletView.arrowPosition = position
    }

    fun setBulletBackgroundColor(color: Int) {
        bulletView.setBulletBackgroundColor(color)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleAppearance(resId: Int) {
        TextViewCompat.setTextAppearance(titleView, resId)
    }

    fun setTitleMargin(margin: Int) {
        setMargins(margin, margin, margin, margin)
    }
}
