/*
 * Draws the tooltip for a highlighted chart value: a dashed vertical line from the value up toward
 * the top of the chart, with the marker view pinned to the top and centered on the value
 * horizontally. refreshContent fills or hides the two text views from the entry's WelriLinData,
 * then lets the base class lay the view out. draw positions the view through
 * getOffsetForDrawingAtPoint, which builds on getOffset.
 */
package welrilin

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.theme.hide
import app.theme.show
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import ir.obredex.domain.entity.poi.WelriLinData

class WelriLinMarkerView(context: Context) : MarkerView(context, R.layout.poi_chart_marker_view) {

    private val tvPrimary = findViewById<TextView>(R.id.primaryText)
    private val tvSecondary = findViewById<TextView>(R.id.secondaryText)

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.pinkish_grey)
        // Dashes of 10 px on and 10 px off, with a 4 px stroke.
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        strokeWidth = 4f
    }
    /**
     * Computed on the first getOffset call and reused after that.
     */
    private var offset: MPPointF? = null

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offsetForDrawingAtPoint = getOffsetForDrawingAtPoint(posX, posY)
        val saveCount = canvas.save()
        // The line ends at y = 10, and only the x of the offset is applied, so the marker always
        // sits at the top of the canvas. Save and restore keep the translation from leaking into
        // later chart drawing.
        canvas.drawLine(posX, posY, posX, 10f, paint)
        canvas.translate(posX + offsetForDrawingAtPoint.x, 0f)
        draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun refreshContent(entry: Entry?, highlight: Highlight?) {
        (entry?.data as WelriLinData?)?.apply {
            if (!primaryText.isNullOrEmpty() || !secondaryText.isNullOrEmpty()) {
                visibility = View.VISIBLE
                if (!primaryText.isNullOrEmpty()) {
                    tvPrimary.text = this.primaryText
                    tvPrimary.show()
                } else {
                    tvPrimary.hide(false)
                }
                if (!secondaryText.isNullOrEmpty()) {
                    tvSecondary.text = this.secondaryText
                    tvSecondary.show()
                } else {
                    tvSecondary.hide(false)
                }
            } else {
                visibility = View.GONE
            }
        } ?: run {
            visibility = View.GONE
        }
        super.refreshContent(entry, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centers the view over the point and places it above by its full height, using the size
        // measured at the first call.
        if (offset == null) offset = MPPointF(-(width / 2).toFloat(), -height.toFloat())
        return offset!!
    }
}
