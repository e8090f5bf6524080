/*
 * Wraps an inflated status row that shows HTML text, a colored status dot or a tinted icon, an
 * arrow and a loading spinner. bindStatus takes a RegionStatusItem and drives the
 * RegionStatusColorView and the icon together from one parsed color. The arrow and the spinner are
 * toggled on their own by callers.
 */
package ir.obredex.presentation.discover.explore.statusview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat

import ir.obredex.R
import app.theme.loadImage
import app.theme.setHtmlText
import app.theme.setVisible
import regionstatus.RegionStatusItem

class RegionStatusView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var tvContent: TextView
    private lateinit var clRoot: ConstraintLayout
    private lateinit var ivArrow: ImageView
    private lateinit var statusColorView: RegionStatusColorView
    private lateinit var ivStatusIcon: ImageView
    private lateinit var pbLoading: ProgressBar

    init {
        initViews()
    }

    private fun initViews() {
        // Inflates into this FrameLayout so the lookups below find its children; this must run
        // before any method touches the lateinit fields.
        inflate(context, R.layout.region_status_view, this)
        tvContent = findViewById(R.id.tv_content)
        ivArrow = findViewById(R.id.iv_arrow)
        statusColorView = findViewById(R.id.status_color_view)
        ivStatusIcon = findViewById(R.id.iv_status_icon)
        clRoot = findViewById(R.id.cl_root)
        pbLoading = findViewById(R.id.pb_loading)
    }

    fun setArrowVisible(visible: Boolean) {
        ivArrow.setVisible(visible)
    }

    fun setLoadingVisible(visible: Boolean) {
        pbLoading.setVisible(visible)
    }

    fun bindStatus(status: RegionStatusItem) {
        tvContent.setHtmlText(status.text)
        // Color.parseColor throws IllegalArgumentException for an unrecognized color string, which
        // stops the bind after the text is already set.
        val color = Color.parseColor(status.color)
        statusColorView.color = color
        // When the item has an icon, the solid center is dropped and the icon is shown over the
        // pale halo instead.
        statusColorView.drawInnerCircle = !status.hasIcon()
        ivStatusIcon.setVisible(status.hasIcon())
        status.icon?.let {
            ivStatusIcon.loadImage(it)
            // The icon is tinted with the same color as the dot.
            ImageViewCompat.setImageTintList(ivStatusIcon, ColorStateList.valueOf(color))
        }
    }

    /**
     * Registers the listener on the inner root layout instead of on this frame, so taps on the row
     * content reach it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        clRoot.setOnClickListener(listener)
    }
}
